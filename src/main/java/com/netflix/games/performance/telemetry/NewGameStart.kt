package com.netflix.games.performance.telemetry

/**
 * Record the start of a new game.
 */
class NewGameStart
constructor():InGameEvent(NewGameStart.eventName) {

    companion object {
        /**
         * Guard value checked by [decrypt]; other classes reset it to 3601.
         */
        @JvmField
        var state = 3601

        /**
         * Key table used by [decrypt], built on first use.
         */
        @JvmField
        var xorKey : CharArray? = null

        /**
         * Sets the decoded strings. Passing true runs it twice.
         */
        @JvmStatic
        fun initStrings(initialized : Boolean) {
            if(initialized) {
                initStrings(false)
            }
            eventName = decrypt("")
        }
        init {
            initStrings(false)
            InGameEvent.initStrings(false)
        }

        /**
         * Decodes an obfuscated string.
         */
        @JvmStatic
        fun decrypt(message:String):String {
            if (xorKey == null) {
                val key = CharArray(32767)
                xorKey = key
                var x = 3
                for (i in 0 until 32767) {
                    x = (x + (x xor i) + 0x2C) % 63
                    key[i] = x.toChar()
                }
            }
            val output = CharArray(message.length)
            message.toCharArray().forEachIndexed { index, c ->
                output[index] += c.toInt().xor(xorKey!![index].toInt())
                // Never returns unless state still holds 3601
                if ((state xor 3601) != 0) {
                    while (true) {
                        val current = state
                        val next: Int
                        if ((current + 65) != 36) {
                            if ((current + 65) != 73) {
                                continue
                            }
                            next = current % 120
                        } else {
                            next = state xor 3253
                        }
                        var value = next
                        while (true) {
                            state = value
                            value = state xor 3253
                        }
                    }
                }
            }
            return String(output)
        }
        lateinit var eventName: String
    }

}
