/*
 * Lists the content providers on the device that answer a fixed intent action and turns each
 * provider's package into a content URI ending in /ngp/ngpstore. Packages named by an agent from
 * the AgentManager are left out. It also owns the thread pool that the readers and writers built
 * on it share, and hands the client context and executor to them through ProviderStore.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.e.JSONException;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed._u6e8u6e6u6e4;

public abstract class NgpStore implements NgpStoreApi {
  // Between 2 and 32 core threads, up to four times as many in total (capped at 32).
  private static final int CORE_POOL_SIZE = Math.max(Math.min(Runtime.getRuntime().availableProcessors(), 32), 2);
  /**
   * For example, with 8 processors the core size is 8 and the maximum is min(32, 32) = 32; with
   * one processor the core is raised to 2 and the maximum is 8.
   */
  private static final int MAX_POOL_SIZE = Math.min(CORE_POOL_SIZE << 2, 32);
  private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
  /**
   * Idle threads above the core count end after 60 seconds.
   */
  protected final ExecutorService executor =
      new ThreadPoolExecutor(
          CORE_POOL_SIZE,
          MAX_POOL_SIZE,
          60L,
          TimeUnit.SECONDS,
          workQueue);

  protected final PlatformClientContext clientContext;
  private final app.agent.AgentManager service;

  public NgpStore(PlatformClientContext clientContext, app.agent.AgentManager service) {
    this.clientContext = clientContext;
    this.service = service;
  }

  // Content URIs of the store providers found on the device, minus the excluded packages.
  protected final List<Uri> getProviderUris() {
    // The agent's values() serve below as the package names to skip.
    JSONException manager = (JSONException) service.findAgent(JSONException.class);
    Context context = clientContext.getContext();
    Log.info(_u6e8u6e6u6e4._۟ۦۥ(9454), _u6e8u6e6u6e4._۟ۦۥ(9453));
    List<String> packageNames = new ArrayList<>();
    final Intent intent = new Intent();
    intent.setAction(_u6e8u6e6u6e4._۟ۦۥ(9455));
    // Entries without a provider package name are dropped rather than failing the whole lookup.
    for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
      if (info != null && info.providerInfo != null && info.providerInfo.packageName != null) {
        Log.info(_u6e8u6e6u6e4._۟ۦۥ(9454), _u6e8u6e6u6e4._۟ۦۥ(9456) + info.providerInfo.packageName);
        packageNames.add(info.providerInfo.packageName);
      }
    }

    Collection<String> exemptions = manager.values();
    List<Uri> result = new ArrayList<>();
    for (String packageName : packageNames) {
      // Matching is by exact package name, and a package found twice gives two identical URIs.
      if (!exemptions.contains(packageName)) {
        result.add(Uri.parse("content://" + packageName + "/ngp/ngpstore"));
        continue;
      }
      Log.info(_u6e8u6e6u6e4._۟ۦۥ(9454), _u6e8u6e6u6e4._۟ۦۥ(9457) + packageName);
    }
    // Callers get a read-only list, which is empty when no provider matched or every match was
    // excluded.
    return Collections.unmodifiableList(result);
  }
}
