package com.netflix.mediaclient.util

/** Writes a numeric id as the decimal text that requests carry. */
object IdFormatter {
    @JvmStatic
    fun format(id: Int): String = id.toString()
}
