/*
 * Holds Game, a value type for one game entry with its GraphQL type name, a unified entity id and
 * a GameContent value, all non-null. Its companion builds its own key table with a different
 * constant from the other classes here, so a string encoded for one class does not decode in
 * another. The init block fills six lateinit strings before any instance's toString can run.
 * equals, hashCode and toString all use the same three fields in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data

import app.graphql2.GameContent

class PinotGameDetailPageQuery {
    class Game(
        val __typename: String,
        val unifiedEntityId: String,
        val onGame: GameContent,
    ){
        companion object {
            @JvmField
            var decodeTable: CharArray? = null

            init {
                initStrings(false)
            }

            // XORs each character with a key table that is generated on first use
            @JvmStatic
            fun decodeString(encoded : String): String {
                // The table is built once and kept in decodeTable; its entries lie in 0..62 as
                // remainders mod 63.
                val tbl = decodeTable ?: CharArray(0x7FFF).also {
                    var state = 3
                    for (i in 0 until 0x7FFF) {
                        state = (state + (state xor i) + 91) % 63
                        it[i] = state.toChar()
                    }
                    decodeTable = it
                }
                val codePoints = CharArray(encoded.length)
                val names = encoded.toCharArray()
                for (n in names.indices) {
                    codePoints[n] = (names[n].code xor (tbl[n].code)).toChar()
                }
                return String(codePoints)
            }

            @JvmStatic
            fun initStrings(fromWrapper: Boolean) {
                if (fromWrapper) {
                    initStrings(false)
                }
                // These are reassigned on every call, and repeated calls give the same values
                // because neither the table nor the inputs change.
                unifiedEntityIdParamName = decodeString("")
                onGameParamName = decodeString("")
                typenameParamName = decodeString("")
                fieldSeparatorB = decodeString("")
                fieldSeparatorC = decodeString("")
                toStringPrefix = decodeString("")
            }
            internal lateinit var unifiedEntityIdParamName: String
            internal lateinit var onGameParamName: String
            internal lateinit var typenameParamName: String
            internal lateinit var fieldSeparatorB: String
            internal lateinit var fieldSeparatorC: String
            internal lateinit var toStringPrefix: String
        }

        /**
         * Compares the three fields in declaration order and stops at the first mismatch;
         * GameContent's own equals decides the last check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === (other)) {
                return true
            }
            if (other !is Game) {
                return false
            }
            if (__typename != (other).__typename) {
                return false
            }
            if (unifiedEntityId != (other).unifiedEntityId) {
                return false
            }
            if (onGame != (other).onGame) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + unifiedEntityId.hashCode()
            // Uses the same fields as equals, so equal Game values always hash alike.
            result = 31 * result + onGame.hashCode()
            return result
        }

        override fun toString(): String {
            val tmp = StringBuilder(toStringPrefix)
            // The fields are joined with the decoded prefix and separators and closed with ')'.
            return tmp.append(__typename).append(fieldSeparatorB).append(unifiedEntityId).append(fieldSeparatorC).append(onGame).append(')').toString()
        }

    }
}
