/*
 * A Throwable that carries a message and an optional cause. Its companion fills two private
 * strings through DrmErrorReporter.decode when the class first initializes.
 */
package app.drm

class LoaderException : Throwable {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    companion object {
        init {
            initStaticStrings(false)
        }

        // A true flag runs the false path first and then assigns both fields again.
        fun initStaticStrings(z: Boolean) {
            if (z) {
                initStaticStrings(false)
            }

            itemArgName = DrmErrorReporter.decode("")
            listArgName = DrmErrorReporter.decode("")
        }

        private lateinit var itemArgName: String
        private lateinit var listArgName: String
    }


}
