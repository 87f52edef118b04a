package app.graphql

class CursorEdge(
    val cursor: String,
    val node: CarouselSectionWrapper?
) {
    companion object {

        @JvmField
        var counter=1990

        lateinit var toStringPrefix: String
        lateinit var cursorParamName: String
        lateinit var toStringSuffix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            toStringPrefix = StringValueAdapter.decryptString("")
            cursorParamName = StringValueAdapter.decryptString("")
            toStringSuffix = StringValueAdapter.decryptString("")
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CursorEdge) return false

        if (cursor != other.cursor) return false
        if (node != other.node) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cursor.hashCode()
        val nodeHash: Int
        if (node == null) {
            // Filler block: skipped while counter keeps its initial value 1990 (0x7c6)
            if ((counter xor 0x7c6) != 0) {
                while (true) {
                    val current = counter
                    val shifted = current + 26
                    if (shifted != 86) {
                        if (shifted == 89) {
                            counter = (current + current + current) * 64
                            break
                        }
                        if (shifted != 176) {
                            if (shifted != 316) {
                                continue
                            }
                            counter = current + current
                            counter = ((counter xor 0x14c6) + current) shr 73
                        }
                    } else {
                        counter = ((counter xor 0x14c6) + current) shr 73
                    }
                    counter = (counter xor 0xe93) shr 53
                }
            }
            nodeHash = 0
        } else {
            nodeHash = node.hashCode()
        }
        result = 31 * result + nodeHash
        return result
    }

    override fun toString(): String = "$toStringPrefix$cursor$toStringSuffix$node)"


}
