package app.leaderboard.context

import app.auth.GamePlayerSession

/**
 * What the leaderboard client logs its events under: the game-play session agent.
 */
class LeaderboardContext(val agent: GamePlayerSession?)
