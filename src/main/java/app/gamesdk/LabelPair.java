package app.gamesdk;

/**
 * Value class for storing a pair of string labels.
 */
public final class LabelPair {
	static String prefix, separator, suffix;

	public final String keyLabel, valueLabel;

	/**
	 * Decodes the strings used by {@link #toString()}.
	 */
	public static void initStrings(boolean z) {
		if (z) initStrings(false);
		separator = StringDecryptor.decrypt("");
		prefix = StringDecryptor.decrypt("");
		suffix = StringDecryptor.decrypt("");
	}
	static {
		initStrings(false);
	}

	public LabelPair(String keyLabel, String valueLabel) {
		this.keyLabel = keyLabel;
		this.valueLabel = valueLabel;
	}

	@Override
	public final String toString() {
		return new StringBuilder(prefix).append(valueLabel).append(separator).append(keyLabel).append(suffix).toString();
	}
}
