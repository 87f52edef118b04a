/*
 * Decodes a log tag through StringDecryptor when the companion loads and passes it to the
 * BaseLogger constructor.
 */
package app.logging.exclusive

import app.logging.BaseLogger

class LogTagHolder private constructor() : BaseLogger(tag) {
    companion object {
        private var tag : String = ""

        init {
            init(false)
        }

        fun init(randomize : Boolean){
            if(randomize)
                init(false)
            tag = StringDecryptor.decode("")
        }
    }
}
