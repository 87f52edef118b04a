/*
 * Wraps an InputStream and counts how many bytes the caller has actually received through the two
 * read methods. It also carries a static string decoder built on a lazily filled lookup table.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counting input stream
 */
class CountingInputStream extends FilterInputStream {
	public static char[] xorKeyTable;
	/**
	 * The table is built once on first call; each output char is the input char XOR the table
	 * entry at the same index, added to the zero-initialised array slot.
	 */
	public static String decrypt(String str) {
		{
			if (xorKeyTable == null) {
				xorKeyTable = new char[32767]; int a = 3;
				{
					for (int I = 0; I < 32767; I++) {
						a = (a + (a ^ I) + 71) % 63;
						xorKeyTable[I] = ((char) a);
					}
				}
			}
			char[] cArr = new char[str.length()];
			char[] origChars = str.toCharArray();
			for (int outI = 0; outI < str.length(); outI++) {
				char xor = (char) (origChars[outI] ^ xorKeyTable[outI]);
				short finalXor = (short) xor;
				short outGet = (short) cArr[outI];
				short sumResult = (short) (finalXor + outGet);
				cArr[outI] = (char) sumResult;
			}
			return new String(cArr);
		}
	}

	private int bytesRead;
	public static int getBytesRead(CountingInputStream stream) {
		{
			int temp = stream.bytesRead;
			return (int) temp;
		}
	}

	private CountingInputStream(InputStream wrapped) {
		super(wrapped);
		bytesRead = 0;
		return;
	}
	public CountingInputStream(InputStream wrapped, EvictionComparator dummy) {
		this(wrapped);
	}

	@Override
	public int read() throws IOException {
		int read = super.read();
		// A return of -1 marks end of stream and adds nothing to the count.
		if (read != -1) {
			bytesRead++;
		}
		return read;
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException {
		int read = super.read(buf, off, len);
		if (read != -1) {
			// The count grows by the number of bytes the wrapped stream returned, so a zero-byte
			// read leaves it unchanged.
			bytesRead += read;
		}
		return read;
	}
}
