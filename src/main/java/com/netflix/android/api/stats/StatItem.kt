package com.netflix.android.api.stats

/**
 * Representation of a player-specific stat.
 *
 * A "player" may be considered as the unique player within a game and within the a specific
 * grouping of actors or places.
 *
 * This is differentiated from (gamerLoggingIds) in that this stat is intended to be
 * specific to an individual player and not a player
 * across all sessions within a specific game.
 *
 * [name] may contain a hierarchical pattern in dot syntax. Every period-delimited segment of the
 * name is technically a separate [StatItem].
 *
 * A value of a higher level segment will always be an aggregation of its "children".
 *
 * see [DefaultStatItemNames]
 *
 * Example hierarchy of [StatItem] objects:
 *
 * ```
 * fruit = total amount of fruit consumed all time
 *   fruit.apple = total amount of apples consumed all time
 *     fruit.apple.red = total amount of red apples consumed all time
 *     fruit.apple.green = total amount of green apples consumed all time
 *   fruit.banana = total amount of bananas consumed all time
 * ```
 * The above pattern could be applied to the notion of an in-game score that may be aggregated in different ways.
 */
data class StatItem(
  var name: String = "",
  var value: Long = 0L
)
