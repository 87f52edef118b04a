/*
 * Base for the store readers and writers: each reuses the client context, executor and provider
 * lookup of the NgpStore it was built from.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class ProviderStore {
  protected final PlatformClientContext clientContext;
  protected final ExecutorService executor;
  private final NgpStore parent;

  public ProviderStore(NgpStore parent) {
    this.clientContext = parent.clientContext;
    this.executor = parent.executor;
    this.parent = parent;
  }

  protected final Context getContext() {
    return clientContext.getContext();
  }

  protected final List<Uri> getProviderUris() {
    // The provider list is queried afresh on each call, not cached here.
    return parent.getProviderUris();
  }

  protected final String getPackageName() {
    return clientContext.getContext().getPackageName();
  }
}
