/*
 * Receives the bytes read back for one cached event and uploads them again. On the main path it
 * restamps the payload through addTimestamp, builds a request through the owner's requestFactory
 * with a SendResultCallback, dispatches it and returns, leaving cleanup to that callback. If the
 * data is null or empty, or any step throws, it schedules removal of the entry, so an unreadable
 * or unsendable file is dropped instead of retried.
 */
package app.eventlog;

import app.io.ReadCallback;
import app.volley.VolleyNetworkAgent;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

class EventUploadCallback implements ReadCallback {
   static String logTag;
   static String requestSentMessage;
   static String errorTag;
   static String startMessage;
   static String noDataMessage;
   static String missingProfileMessage;
   static String exceptionMessage;
   final EventStore store;
   final String eventId;

   static {
      initStrings(false);
   }

   public EventUploadCallback(EventStore store, String eventId) {
      this.store = store;
      this.eventId = eventId;
   }

   /**
    * With repeat true the assignments run twice and end in the same state.
    */
   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }

      missingProfileMessage = NetflixEventLogger.xorDecode("");
      requestSentMessage = NetflixEventLogger.xorDecode("");
      errorTag = NetflixEventLogger.xorDecode("");
      exceptionMessage = NetflixEventLogger.xorDecode("");
      startMessage = NetflixEventLogger.xorDecode("");
      logTag = NetflixEventLogger.xorDecode("");
      noDataMessage = NetflixEventLogger.xorDecode("");
   }

   /**
    * The store is cast to NetflixEventLogger for its request manager. With any other EventStore
    * the cast throws, the catch takes it, and the entry is removed.
    */
   @Override
   public void onResult(String key, String guid, byte[] eventData, long lastMod) {
      if(eventData != null && eventData.length >= 1) {
         try {
            String timestampedPayload = EventStore.addTimestamp(this.store, eventData);
            EventStore owner = this.store;
            String id = this.eventId;
            SendResultCallback callback = new SendResultCallback(owner, timestampedPayload);
            NetflixEventLogger logger = (NetflixEventLogger)owner;
            Log.debug(logTag, startMessage);
            // A null guid falls back to the current profile at upload time.
            if (guid == null) {
               Log.debug(logTag, missingProfileMessage);
               guid = logger.userAgent.getCurrentProfileGuid();
            }

            NetflixDataRequest request = logger.requestFactory.createRequest(logger.context, guid, id, timestampedPayload, null, callback);
            ((VolleyNetworkAgent)logger.requestManager).dispatchRequest(request);
            Log.debug(logTag, requestSentMessage);
            return;
         } catch (Throwable e) {
            Object[] args = new Object[]{e};
            Log.errorFormat(errorTag, exceptionMessage, args);
         }
      } else {
         Log.error(errorTag, noDataMessage);
      }

      // Reached only when the data is empty or an exception was caught, because the main path
      // returns first.
      this.store.scheduleRemoval(this.eventId);
   }
}
