/*
 * Signals that a game has been completed, taking its name from a fixed-argument call.
 */
package com.netflix.games.events

import unnamed._u6e8u6e6u6e4

class GameComplete : InGameEvent(_u6e8u6e6u6e4.`_۟ۦۥ`(0x1c0b))
