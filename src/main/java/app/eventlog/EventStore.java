/*
 * Persists serialized event payloads in a disk cache and replays them later for upload. saveEvent
 * writes a payload under a name built from the current millisecond time. scanDirectory loads every
 * cached entry and hands the array to processEntries, which drops entries past an age limit and
 * queues the rest on the executor for sendEntry. pendingIds is shared across threads so the same
 * file is not sent twice: a name is added before its send is queued and leaves through removeEntry
 * or a failed send. The constructor sets neither fileStore nor executor, so both must be assigned
 * before any scan, save or send.
 */
package app.eventlog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.agent.AgentEnvironment;
import app.agent.AgentManager;
import app.config5.JobQueue;
import app.context3.ComponentKey;
import app.io.CacheEntry;
import app.io.CacheItem;
import app.io.CacheScanCallback;
import app.io.DiskCache;
import app.lifecycle.ActivityTracker;
import app.lifecycle.LifecycleComponent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.RuntimeConfig;
import com.netflix.mediaclient.util.ThreadUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventStore extends LifecycleComponent {
   /**
    * Cast to BackgroundTaskService both here, in getDatabase, and by SendResultCallback, so the
    * agent found for AgentProvider must be of that type.
    */
   public final AgentProvider agentProvider;
   public final UserAgent userAgent;
   public final Context context;
   public final com.netflix.mediaclient.service.logging.client.volley.LoggingRequestFactory requestFactory;
   /**
    * Also serves as the lock that scanDirectory and saveEvent hold, so a save cannot write while a
    * scan is loading entries.
    */
   public DiskCache fileStore;
   /**
    * Seeded from preferences with 0 as the default, then rewritten after each non-empty batch in
    * processEntries.
    */
   public long lastRunTime;
   public ScheduledExecutorService executor;
   /**
    * Names of cached files that are queued or in flight; the list wrapper synchronizes single
    * calls, but a contains followed by an add is not atomic.
    */
   public final List pendingIds = Collections.synchronizedList(new ArrayList());
   /**
    * Method reference to scanDirectory, ready to post to an executor or handler.
    */
   public final Runnable scanTask = this::scanDirectory;
   public final ActivityTracker activityTracker;
   static String expiredMessage;
   static String storeFailureMessage;
   static String sendingPrefix;
   static String itemCheckMessage;
   static String missingTimestampMessage;
   static String directoryPrefix;
   static String removeFailureMessage;
   static String lastRunPreferenceKey;
   static String ageMessagePrefix;
   static String logTag;
   static String charsetName;
   static String alreadyPendingMessage;
   static String directoryLogTag;
   static String emptyBatchMessage;
   static String scanStartMessage;
   static String mainThreadMessage;
   static String timestampKey;
   static String ageMessageSuffix;
   static String ageLogTag;
   static String loadedPrefix;
   static String loadedSuffix;
   static String scanSummaryMessage;
   static String ageSeparator;
   static String noBatchMessage;

   static {
      initStrings(false);
   }

   public EventStore(Context context, AgentEnvironment env) {
      AgentManager manager = (AgentManager)env;
      this.agentProvider = (AgentProvider)manager.findAgent(AgentProvider.class);
      this.userAgent = (UserAgent)manager.findAgent(UserAgent.class);
      this.context = context;
      this.requestFactory = new com.netflix.mediaclient.service.logging.client.volley.LoggingRequestFactory((ComponentKey)manager.findAgent(ComponentKey.class), this.userAgent);
      this.lastRunTime = AppPreferences.getLong(context, lastRunPreferenceKey, 0L);
      this.activityTracker = manager.getLifecycleCallbacks();
   }

   /**
    * With repeat true the whole assignment runs twice and ends in the same state; the static block
    * passes false.
    */
   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }

      loadedSuffix = NetflixEventLogger.xorDecode("");
      noBatchMessage = NetflixEventLogger.xorDecode("");
      directoryPrefix = NetflixEventLogger.xorDecode("");
      storeFailureMessage = NetflixEventLogger.xorDecode("");
      alreadyPendingMessage = NetflixEventLogger.xorDecode("");
      ageMessageSuffix = NetflixEventLogger.xorDecode("");
      missingTimestampMessage = NetflixEventLogger.xorDecode("");
      timestampKey = NetflixEventLogger.xorDecode("");
      ageSeparator = NetflixEventLogger.xorDecode("");
      itemCheckMessage = NetflixEventLogger.xorDecode("");
      logTag = NetflixEventLogger.xorDecode("");
      loadedPrefix = NetflixEventLogger.xorDecode("");
      lastRunPreferenceKey = NetflixEventLogger.xorDecode("");
      scanStartMessage = NetflixEventLogger.xorDecode("");
      sendingPrefix = NetflixEventLogger.xorDecode("");
      ageMessagePrefix = NetflixEventLogger.xorDecode("");
      scanSummaryMessage = NetflixEventLogger.xorDecode("");
      expiredMessage = NetflixEventLogger.xorDecode("");
      removeFailureMessage = NetflixEventLogger.xorDecode("");
      directoryLogTag = NetflixEventLogger.xorDecode("");
      emptyBatchMessage = NetflixEventLogger.xorDecode("");
      mainThreadMessage = NetflixEventLogger.xorDecode("");
      charsetName = NetflixEventLogger.xorDecode("");
      ageLogTag = NetflixEventLogger.xorDecode("");
   }

   /**
    * Decodes the stored bytes with charsetName, parses them as JSON and overwrites the timestamp
    * key with the current time. A payload without that key is logged and rejected with
    * IllegalStateException rather than given one. Bad encoding or bad JSON throws as well, and
    * EventUploadCallback catches all of these.
    */
   public static String addTimestamp(EventStore store, byte[] data) throws UnsupportedEncodingException, JSONException {
      String json = new String(data, charsetName);
      store.getDatabase().getClass();
      JSONObject object = new JSONObject(json);
      if(!object.has(timestampKey)) {
         Log.error(logTag, missingTimestampMessage);
         throw new IllegalStateException(missingTimestampMessage);
      } else {
         object.put(timestampKey, System.currentTimeMillis());
         return object.toString();
      }
   }

   public final JobQueue getDatabase() {
      return ((BackgroundTaskService)this.agentProvider).jobQueue;
   }

   /**
    * A null or empty array only logs and leaves lastRunTime unchanged.
    */
   public final void processEntries(CacheItem[] entries) {
      if(entries != null && entries.length >= 1) {
         if(Log.enabled) {
            String count = (new StringBuilder(loadedPrefix)).append(entries.length).append(loadedSuffix).toString();
            Log.debug(logTag, count);
         }

         this.getDatabase().getClass();
         // Entries older than 72 hours are dropped instead of sent.
         long threshold = (long)72 * 3600000L;
         this.getDatabase().getClass();
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            CacheEntry entry = (CacheEntry)entries[index];
            String fileName = entry.fileName;
            Log.debug(logTag, itemCheckMessage);
            // A name already pending is skipped, so a scan that overlaps an upload in progress
            // does not send the same file twice.
            if(this.pendingIds.contains(fileName)) {
               Object[] args = new Object[]{fileName};
               Log.warnFormat(logTag, alreadyPendingMessage, args);
            } else {
               int runtimeValue = RuntimeConfig.value;
               long lastModified = entry.lastModified;
               // The test is >=, so an entry exactly 72 hours old counts as expired. One written
               // 100 hours ago is queued for removal; one written 50 hours ago is sent.
               if(System.currentTimeMillis() >= lastModified + threshold) {
                  if(Log.enabled) {
                     // Integer division gives whole hours, so an age of 100.5 hours logs as 100,
                     // next to the limit of 72.
                     String ageMessage = (new StringBuilder(ageMessagePrefix)).append((System.currentTimeMillis() - entry.lastModified) / 3600000L).append(ageSeparator).append(threshold / 3600000L).append(ageMessageSuffix).toString();
                     Log.debug(ageLogTag, ageMessage);
                  }

                  Object[] args = new Object[]{fileName};
                  Log.warnFormat(logTag, expiredMessage, args);
                  this.scheduleRemoval(fileName);
               } else {
                  // The name is added before the send is queued, so a second scan that runs before
                  // sendEntry still sees it as pending.
                  this.pendingIds.add(fileName);
                  this.executor.execute(() -> {
                     this.sendEntry(fileName);
                  });
               }
            }
         }

         // Runs after every non-empty batch, even when each entry was skipped or expired; the lock
         // on this keeps the field and the stored preference together.
         synchronized(this) {
            long now = this.lastRunTime = System.currentTimeMillis();
            AppPreferences.putLong(this.context, lastRunPreferenceKey, now);
         }
      } else {
         Log.debug(logTag, emptyBatchMessage);
      }

   }

   /**
    * The callback runs synchronously inside the cache lock, so processEntries runs while holding
    * the cache lock and then takes the lock on this.
    */
   public final void scanDirectory() {
      Log.debug(logTag, scanStartMessage);
      CacheScanCallback callback = (loaded) -> {
         if(loaded != null && loaded.length > 0) {
            this.processEntries(loaded);
         } else {
            Log.debug(logTag, noBatchMessage);
         }

      };
      DiskCache cache = this.fileStore;
      synchronized(cache) {
         // When the directory is missing it is created, and the callback gets null, which it only
         // logs. A failed mkdirs is logged and still reports null.
         if(!cache.directory.exists()) {
            if(!cache.directory.mkdirs()) {
               Log.error(directoryLogTag, (new StringBuilder(directoryPrefix)).append(cache.directory.getAbsolutePath()).toString());
            }

            callback.onEntriesLoaded((CacheItem[])null);
         } else {
            cache.totalSize = 0L;
            cache.loadEntries(cache.directory);
            if(Log.enabled) {
               Log.debugFormat(directoryLogTag, scanSummaryMessage, new Object[]{Integer.valueOf(cache.entries.size()), Long.valueOf(cache.totalSize)});
            }

            Collection values = cache.entries.values();
            // The array is a snapshot taken under the lock, so later changes to the map do not
            // affect this batch.
            CacheItem[] items = (CacheItem[])values.toArray(new CacheItem[values.size()]);
            callback.onEntriesLoaded(items);
         }
      }
   }

   /**
    * Must run off the main thread and throws IllegalStateException there, which is why
    * scheduleRemoval goes through the executor. The name leaves pendingIds before the file is
    * deleted, so it is released even if the delete throws; any failure is only logged.
    */
   public final void removeEntry(String eventId) {
      Handler mainHandler = ThreadUtils.mainHandler;
      if(Looper.myLooper() == Looper.getMainLooper()) {
         throw new IllegalStateException(mainThreadMessage);
      } else {
         try {
            this.pendingIds.remove(eventId);
            this.fileStore.remove(eventId);
         } catch (Throwable e) {
            Object[] msg = new Object[]{e};
            Log.errorFormat(logTag, removeFailureMessage, msg);
         }

      }
   }

   /**
    * The read is asynchronous. EventUploadCallback receives the bytes and either uploads them or
    * schedules removal of the entry.
    */
   public final void sendEntry(String eventId) {
      if(Log.enabled) {
         String message = (new StringBuilder(sendingPrefix)).append(eventId).toString();
         Log.debug(logTag, message);
      }

      this.fileStore.get(eventId, new EventUploadCallback(this, eventId));
   }

   /**
    * Ids that ConnectivityUtils.isEmpty rejects are ignored. Removal runs on the executor because
    * removeEntry refuses the main thread.
    */
   public final void scheduleRemoval(String eventId) {
      if(!ConnectivityUtils.isEmpty(eventId)) {
         this.executor.execute(() -> {
            this.removeEntry(eventId);
         });
      }

   }

   /**
    * The bytes use charsetName, the same charset addTimestamp decodes with, and the current
    * profile guid is passed to the cache with them. Returns whatever cache.put returns. Any
    * throwable, including a null payload, is logged and gives null, and sendEnvelope then leaves
    * nothing marked as pending.
    */
   public final String saveEvent(String payload) {
      try {
         String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
         DiskCache cache = this.fileStore;
         String name = String.valueOf(System.currentTimeMillis());
         byte[] bytes = payload.getBytes(charsetName);
         synchronized(cache) {
            return cache.put(name, bytes, currentProfileGuid);
         }
      } catch (Throwable e) {
         Object[] args = new Object[]{e};
         Log.errorFormat(logTag, storeFailureMessage, args);
         return null;
      }
   }
}
