/*
 * Handles the outcome of one event upload for an EventStore. On success it resets the provider's
 * pendingCount to zero and schedules deletion of the cached entry. On failure it only takes the id
 * off pendingIds and leaves the file on disk, so a later scan that finds it not pending and within
 * the age limit sends it again.
 */
package app.eventlog;

import app.request.RequestResultCallback;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ConnectivityUtils;

public class SendResultCallback implements RequestResultCallback {
   static String logTag;
   static String successPrefix;
   static String removedMessage;
   static String removingMessage;
   static String failurePrefix;
   final EventStore store;

   static {
      initStrings(false);
   }

   public SendResultCallback(EventStore store, String payload) {
      this.store = store;
   }

   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }

      removingMessage = NetflixEventLogger.xorDecode("");
      logTag = NetflixEventLogger.xorDecode("");
      removedMessage = NetflixEventLogger.xorDecode("");
      failurePrefix = NetflixEventLogger.xorDecode("");
      successPrefix = NetflixEventLogger.xorDecode("");
   }

   /**
    * Zeroing pendingCount on each success assumes the provider is a BackgroundTaskService, the
    * same cast getDatabase makes.
    */
   @Override
   public void onSuccess(String eventId) {
      if(Log.enabled) {
         String message = (new StringBuilder(successPrefix)).append(eventId).toString();
         Log.debug(logTag, message);
      }

      ((BackgroundTaskService)this.store.agentProvider).pendingCount.set(0);
      this.store.scheduleRemoval(eventId);
   }

   @Override
   public void onFailure(String eventId) {
      if(Log.enabled) {
         String message = (new StringBuilder(failurePrefix)).append(eventId).toString();
         Log.error(logTag, message);
      }

      // Ids that ConnectivityUtils.isEmpty rejects are skipped; the others are released from
      // pendingIds without touching the cached file.
      if(!ConnectivityUtils.isEmpty(eventId)) {
         this.store.getDatabase().getClass();
         Log.debug(logTag, removingMessage);
         this.store.pendingIds.remove(eventId);
         this.store.getDatabase().getClass();
         Log.debug(logTag, removedMessage);
      }

   }
}
