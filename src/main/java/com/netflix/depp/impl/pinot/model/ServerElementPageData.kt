/*
 * Represents a page of results as its raw result data plus the section list derived from it, and
 * lets that list grow one page at a time. Built from a single result, it asks SectionDataFactory
 * for the sections; built with a previous page, it keeps that page's sections and appends the new
 * ones, passing along how many came before. The companion sets its label strings when the class
 * loads, through an XOR decode against a key table built on first use, and toString reads them.
 */
package com.netflix.depp.impl.pinot.model

import app.graphql.ResultData
import util.AgentContract
import app.gamesdk.util.SectionDataFactory

interface ServerElementPageData {
    data class PageData(
        override val data: ResultData,
        val sections: List<ServerElementSectionData>,
    ) : AgentContract {
        constructor(data: ResultData) : this(
            data,
            SectionDataFactory.getSections(data),
        )

        /**
         * Example: a previous page with three sections and a result yielding two gives five
         * sections, with 3 passed to getSections; a null previous starts from an empty list and
         * passes 0.
         */
        constructor(data: ResultData, previous: PageData?) : this(
            data,
            (previous?.sections ?: emptyList()) + SectionDataFactory.getSections(data, previous?.sections?.size ?: 0)
        )
        /**
         * Not a constructor parameter, so it is left out of equals, hashCode and toString; it
         * falls back to an empty string when reason or requestId is null.
         */
        private val pageTitle = data.summary.reason?.requestId ?: ""

        override fun toString(): String =
            StringBuilder(toStringPrefix).append(data).append(sectionsLabel).append(sections)
                .append(')').toString()

        companion object {
            // Declared before the init block, so it already holds 2253 when initStrings first
            // builds the table, and the seed branch below is skipped.
            @JvmField
            var opaqueSeed = 2253
            lateinit var toStringPrefix: String
            lateinit var dataParamName: String
            lateinit var sectionsParamName: String
            lateinit var sectionsLabel: String
            @JvmField
            var decodeTable: CharArray? = null

            @JvmStatic
            fun initStrings(z: Boolean) {
                if (z) initStrings(false)
                toStringPrefix = "".decryptString()
                dataParamName = "".decryptString()
                sectionsParamName = "".decryptString()
                sectionsLabel = "".decryptString()
            }

            init {
                initStrings(false)
            }

            // XORs each char with a lazily built key table.
            @JvmStatic
            fun String.decryptString(): String {
                if (decodeTable == null) {
                    val x = 32767
                    decodeTable = CharArray(x)
                    var state = 3
                    repeat(x) { i ->
                        val next  = (state + (state xor i) + 101) % 63
                        decodeTable!![i] = next.toChar()
                        state = next
                        // Only entered once opaqueSeed has been lowered below its initial value.
                        if (opaqueSeed <= 2252) {
                            var current = opaqueSeed
                            while (true) {
                                current = opaqueSeed
                                // From opaqueSeed 237 the probe is 276, so the seed becomes 237 *
                                // 52 = 12324 and the loop reads it again; from 40 the probe is 79
                                // and the loop ends.
                                val probe = current + 39
                                if (probe == 79) {
                                    break
                                }
                                if (probe != 276) {
                                    if (probe != 322) {
                                        continue
                                    }
                                    while (true) {
                                        opaqueSeed = opaqueSeed shr 8
                                    }
                                }
                                opaqueSeed = current * 52
                            }
                            // Reached only through the break, where current is 40, which sets the
                            // seed to 40 xor 0x1a78.
                            opaqueSeed = current xor 0x1a78
                        }
                    }
                }
                val decoded = CharArray(length)
                for (i in decoded.indices) {
                    val codedChar = get(i)
                    decoded[i] = (codedChar.code xor decodeTable!![i].code).toChar()
                }
                return String(decoded)
            }

        }
    }
}
