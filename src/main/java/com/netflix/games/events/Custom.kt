/*
 * Event that carries a caller-supplied name along with a free-form data string.
 */
package com.netflix.games.events

class Custom(name: String, val data : String) : InGameEvent(name)
