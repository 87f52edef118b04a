package com.netflix.android.volley;

/** Retries once, growing the timeout by the backoff multiplier on each attempt. */
public class DefaultRetryPolicy implements RetryPolicy {
  public static final int DEFAULT_TIMEOUT_MS = 2500;
  public static final int DEFAULT_MAX_RETRIES = 1;

  private int currentTimeoutMs;
  private int currentRetryCount;
  private final int maxNumRetries;
  private final float backoffMultiplier;

  public DefaultRetryPolicy(int initialTimeoutMs, float backoffMultiplier) {
    this(initialTimeoutMs, DEFAULT_MAX_RETRIES, backoffMultiplier);
  }

  public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
    this.currentTimeoutMs = initialTimeoutMs;
    this.maxNumRetries = maxNumRetries;
    this.backoffMultiplier = backoffMultiplier;
  }

  @Override
  public int a() {
    return currentTimeoutMs;
  }

  @Override
  public int b() {
    return currentRetryCount;
  }

  @Override
  public void c(VolleyError error) throws VolleyError {
    currentRetryCount++;
    currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
    if (currentRetryCount > maxNumRetries) {
      throw error;
    }
  }
}
