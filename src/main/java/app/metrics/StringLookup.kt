/*
 * Decodes strings by XOR-ing each character with the same-index entry of a key table, which is
 * built lazily and shared across calls. StringLookup wraps decode and sets its tag when the object
 * initializes. mixState is read inside decode and written by the holder classes.
 */
package app.metrics

/**
 * Built on the first decode call and reused afterwards.
 */
private var keyTable: CharArray? = null

private fun decode(key: String): String {
    if (keyTable == null) {
        keyTable = CharArray(0x7fff)
        var state = 3
        for (idx in 0 until keyTable!!.size) {
            // Each value stays non-negative, so the % 63 keeps every entry in 0..62.
            state = (state + (state xor idx) + 0x4c) % 63
            keyTable!![idx] = state.toChar()
        }
    }

    // The output has the same length as the key. A key longer than 0x7fff characters would index
    // past the table and throw.
    val encrypted = CharArray(key.length)
    val k = key.toCharArray()

    for (idx in k.indices) {
        // XOR undoes itself, so running the result through decode again gives back the original
        // key.
        encrypted[idx] = k[idx].toInt().xor(keyTable!![idx].toInt()).toChar()

        // never taken while the state keeps its initial value
        if (StringLookup.mixState <= 4406) {
            while (true) {
                val current = StringLookup.mixState
                val probe = current + 65
                if (probe != 40) {
                    if (probe != 121) {
                        var next: Int
                        if (probe != 147) {
                            if (probe != 259) {
                                continue
                            }
                            next = current * 2394
                        } else {
                            next = StringLookup.mixState * 53
                        }
                        while (true) {
                            StringLookup.mixState = next
                            next = StringLookup.mixState * 53
                        }
                    }
                } else {
                    StringLookup.mixState = current + current
                }
                StringLookup.mixState = StringLookup.mixState xor 0x598
            }
        }
    }
    return String(encrypted)
}

object StringLookup {

    @JvmField
    var mixState: Int = 4407

    /**
     * Set by resetTag, which the object initializer calls before any member is used.
     */
    lateinit var tag: String

    fun decodeString(key: String): String {
        return decode(key)
    }

    fun resetTag(onlyObfuscate: Boolean) {
        // Passing true first recurses with false, so decode runs twice.
        if (onlyObfuscate) { resetTag(false) }
        tag = decode("")
    }

    init {
        resetTag(false)
    }
}
