package app.game

/** Where a discovery game leads: its installed or store package, or its detail page. */
sealed class GameDestination

/** The game's package, opened or looked up in the store. */
data class GamePackage(val gamePackageName: String) : GameDestination()

/** No package is given: the game's detail page opens. */
object AchievementItem : GameDestination()

/** The package is missing: the game's detail page opens. */
object MissingPackage : GameDestination()
