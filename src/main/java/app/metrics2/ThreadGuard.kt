/*
 * Holds decoded messages and a required thread name, and throws when a caller runs on any other
 * thread. The strings are set when the companion loads, before assertOnExpectedThread can read
 * them.
 */
package app.metrics2

abstract class ThreadGuard {

    companion object {

        private lateinit var expectedThreadName: String
        private lateinit var failureSuffix: String
        private lateinit var nullMessage: String
        private lateinit var failurePrefix: String

        /**
         * With reinit true, the assignments run twice; the result is the same.
         */
        fun initDecodedStrings(reinit: Boolean) {
            if (reinit) {
                initDecodedStrings(false)
            }

            failurePrefix = StringDecoder.decode("")
            expectedThreadName = StringDecoder.decode("")
            failureSuffix = StringDecoder.decode("")
            nullMessage = StringDecoder.decode("")
        }

        init {
            initDecodedStrings(false)
        }

        /**
         * Compares by thread name only. On a mismatch it throws an IllegalStateException whose
         * message is failurePrefix, the current thread's name, then failureSuffix.
         */
        fun assertOnExpectedThread() {

            if (expectedThreadName != Thread.currentThread().name) {
                throw IllegalStateException(
                        StringBuilder(failurePrefix)
                                .append(Thread.currentThread().name)
                                .append(failureSuffix)
                                .toString()
                )
            }
        }
    }
}
