package com.netflix.cl.model.game

/**
 * App states.
 */
enum class AppStateType {
    foregrounded, backgrounded, none
}
