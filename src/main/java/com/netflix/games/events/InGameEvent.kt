/*
 * Base type that stores the read-only event name each subclass passes to its constructor.
 */
package com.netflix.games.events

abstract class InGameEvent(
    val name: String
)
