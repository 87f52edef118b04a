/*
 * Holds one trace setting as a value: the measured type, its linked views, the interval in
 * milliseconds and the sink that receives data. Equality and hashing cover all four fields, and
 * toString joins them with separators decoded when the companion initializes.
 */
package app.perf

import com.netflix.cl.model.AppView
import r4.TraceSink
import r4.TraceType

class TraceConfig(type: TraceType, views: List<AppView>, timeoutMs: Long, reporter: TraceSink) {

	companion object {

		private var typeNullMsg = ""
		private var viewsNullMsg = ""
		private var reporterNullMsg = ""
		private var toStringPrefix = ""
		private var toStringTimeoutSep = ""
		private var toStringViewsSep = ""
		private var toStringReporterSep = ""

		init {
			initStrings(false)
		}

		/**
		 * Decodes the string fields.
		 */
		@JvmStatic
		fun initStrings(force: Boolean) {
			// With force set, every field is decoded twice, because the recursive call runs first.
			if (force) initStrings(false)
			reporterNullMsg = StringDecoder.decode("")
			viewsNullMsg = StringDecoder.decode("")
			typeNullMsg = StringDecoder.decode("")
			toStringPrefix = StringDecoder.decode("")
			toStringTimeoutSep = StringDecoder.decode("")
			toStringViewsSep = StringDecoder.decode("")
			toStringReporterSep = StringDecoder.decode("")
		}
	}

	/**
	 * Measurement type.
	 */
	@JvmField
	val type: TraceType = type
	/**
	 * Associated AppView's
	 */
	@JvmField
	val views: List<AppView> = views
	/**
	 * The interval of measurements in milliseconds.
	 */
	@JvmField
	val timeoutMs: Long = timeoutMs
	/**
	 * Data recipient
	 */
	@JvmField
	val reporter: TraceSink = reporter

	/**
	 * Views compare as lists, so equal configs need the same views in the same order.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TraceConfig) return false
		if (type != other.type) return false
		// A list holding the same views in a different order makes the configs unequal.
		if (views != other.views) return false
		if (timeoutMs != other.timeoutMs) return false
		if (reporter != other.reporter) return false
		return true
	}

	/**
	 * Combines the four field hashes with factor 31, which keeps equal configs at equal hashes.
	 */
	override fun hashCode(): Int {
		var result = type.hashCode()
		result = result * 31 + views.hashCode()
		result = result * 31 + timeoutMs.hashCode()
		return result * 31 + reporter.hashCode()
	}

	/**
	 * Output order is the prefix, type, views, interval and reporter, each preceded by its decoded
	 * separator and closed with a parenthesis.
	 */
	override fun toString(): String {
		return StringBuilder(toStringPrefix)
				.append(type)
				.append(toStringViewsSep)
				.append(views)
				.append(toStringTimeoutSep)
				.append(timeoutMs)
				.append(toStringReporterSep)
				.append(reporter)
				.append(')')
				.toString()
	}
}
