/*
 * Wraps an input stream so that reads through the single-array read are paced against a byte-rate
 * limit shared by every instance; every other operation passes straight to the wrapped stream. The
 * throttling state lives in static fields that are only changed while holding the static lock, so
 * concurrent streams draw from one window and one rate sample. wrap returns the stream unchanged
 * while maxKbps holds the sentinel -1, so a wrapper exists only once a limit is set. The class
 * also holds the lazily built character table that decode uses to produce constant strings for
 * this and other classes.
 */
package com.netflix.android.volley.toolbox;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class ControlledInputStream extends InputStream {
  public final InputStream wrapped;
  public static char[] charTable = null;
  /**
   * -1 means unlimited; wrap and read(byte[]) both test for exactly this value.
   */
  public static long maxKbps = -1l;
  public static long maxBytesPerWindow = -25 / (TimeUnit.SECONDS.toMillis(1));
  /**
   * bytesInWindow and windowStart describe the current pacing window and are reset after each
   * over-budget check; lastCheckTime and bytesSinceCheck sample the measured rate and roll over at
   * most once per second.
   */
  public static long bytesInWindow = 0;
  public static long windowStart = 0l;
  public static final Object lock = new Object();
  public static long lastCheckTime = 0;
  public static long bytesSinceCheck = 0;

  public ControlledInputStream(InputStream wrapped) {
    this.wrapped = wrapped;
  }

  public static InputStream wrap(InputStream is) {
    if (maxKbps == -1l)
      return is;
    final ControlledInputStream wrapped = new ControlledInputStream(is);
    return wrapped;
  }

  /** XORs each character with a generated key table. */
  public static String decode(String input) {
    if (charTable == null) {
      charTable = new char[32767];
      for (int i = 3, j = 0; j < charTable.length; j++) {
        i = (i + (i ^ j) + 46) % 63;
        charTable[j] = (char) i;
      }
    }
    char[] result = new char[input.length()];
    char[] inputChars = input.toCharArray();
    for (int i=0; i<input.length(); i++)
      result[i] += (char)(inputChars[i] ^ charTable[i]);
    return new String(result);
  }
  @Override
  public final int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public final void close() throws IOException {
    wrapped.close();
  }

  @Override
  public final synchronized void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public final boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public final int read() throws IOException {
    return wrapped.read();
  }

  @Override
  public final int read(byte[] buffer) throws IOException {
    // A negative count means end of stream and is returned without being counted.
    int read = wrapped.read(buffer);
    if (read < 0)
      return read;

    if (maxKbps == -1l) // unlimited speed
      return read;

    synchronized (lock) {
      long thisTime = System.currentTimeMillis();

      bytesSinceCheck += read;
      bytesInWindow += read;
      if (windowStart == 0)
        windowStart = thisTime;

      long delay = 0;
      // Once the window is over budget, the expected time is bytesInWindow * 25 /
      // maxBytesPerWindow ms. For example, with a budget of 1000, 2000 bytes give 50 ms, and if 20
      // ms have passed since windowStart, the read sleeps 30 ms.
      if (bytesInWindow > maxBytesPerWindow) {
        String.format(decode(""), bytesInWindow, maxBytesPerWindow);

        thisTime = System.currentTimeMillis();
        long elapsedSinceFirstByte = thisTime - windowStart;
        long estimateWait = bytesInWindow * 25L / maxBytesPerWindow;
        delay = estimateWait - elapsedSinceFirstByte;

        long t = thisTime - lastCheckTime;
        // If the rate measured since the last sample is at or under maxKbps, the pause is
        // cancelled. For example, 5000 bytes over 2000 ms gives 2500.
        if (t > 0 && bytesSinceCheck > 0) {
          long lastkbps = bytesSinceCheck * 1000l / t;
          if (lastkbps <= maxKbps)
            delay = 0;
        }

        String.format(decode(""), elapsedSinceFirstByte, estimateWait);
        try {
          String.format(decode(""), delay);
          if (delay > 0)
            Thread.sleep(delay);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        bytesInWindow = 0;
        windowStart = 0;
      }

      // The rate sample rolls over once 1000 ms have passed; because lastCheckTime starts at 0,
      // the first read rolls it over at once.
      thisTime = System.currentTimeMillis();
      long tdiff = thisTime - lastCheckTime;
      long lastkbps = 0;
      if (tdiff >= 1000) {
        lastkbps = bytesSinceCheck * 1000l / tdiff;
        lastCheckTime = thisTime;
        bytesSinceCheck = 0;
      }
    }

    return read;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    // This variant is not paced, so only read(byte[]) is throttled.
    return wrapped.read(buffer, offset, length);
  }

  @Override
  public final synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public final long skip(long byteCount) throws IOException {
    return wrapped.skip(byteCount);
  }

  @Override
  public final String toString() {
    return wrapped.toString();
  }
}
