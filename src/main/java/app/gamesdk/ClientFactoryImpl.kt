package app.gamesdk

/**
 * The [PlatformClientFactory] that the dependency graph hands to the player access manager.
 */
class ClientFactoryImpl : PlatformClientFactory()
