package app.game

class GamePackage(val gamePackageName: String)
