/*
 * Acts as the EventSender that turns logging envelopes into uploads, on top of EventStore's disk
 * persistence. send and sendWithExtra read the current profile guid on the caller's thread and
 * post sendEnvelope to a dedicated HandlerThread. sendEnvelope serializes the envelope, saves it,
 * marks it pending and dispatches a request; its SendResultCallback then deletes the saved entry
 * on success or releases it on failure. xorDecode fills the static message strings that the
 * classes in this package log with.
 */
package app.eventlog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.agent.AgentEnvironment;
import app.agent.AgentManager;
import app.volley.GraphQLServiceLocator;
import app.volley.VolleyNetworkAgent;

import com.netflix.cl.EventSender;
import com.netflix.cl.Logger;
import com.netflix.cl.model.envelope.LoggingEnvelope;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.RuntimeConfig;
import com.netflix.mediaclient.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public final class NetflixEventLogger extends EventStore implements EventSender {
   static String startMessage;
   static String payloadMessage;
   static String outOfMemoryMessage;
   static String logTag4;
   static String savedMessage;
   static String requestSentMessage;
   static String profileGuidKey;
   static String sendingMessage;
   static String missingProfileMessage;
   static String reportFailureMessage;
   static String errorReportTag;
   static String enqueueMessage;
   static String errorSource;
   static String threadName;
   static String sendFailureMessage;
   static String mainThreadMessage;
   /**
    * Built once, on the first xorDecode call; each value lies in 0..62 because of the % 63.
    */
   public static char[] xorKeyTable;
   public final EventBuffer buffer = new EventBuffer();
   public final ConnectivityTracker contextHolder = new ConnectivityTracker();
   /**
    * Bound to this object's own HandlerThread, so posted sends run one at a time and off the main
    * thread, as sendEnvelope requires.
    */
   public final Handler handler;
   public final GraphQLServiceLocator requestManager;

   static {
      initStrings12(false);
   }

   public NetflixEventLogger(Context context, AgentEnvironment env) {
      super(context, env);
      ConnectivityTracker.updateConnectionContext(context);
      // The thread is started before getLooper, which returns null for a thread that is not alive.
      HandlerThread thread = new HandlerThread(threadName);
      thread.start();
      this.handler = new Handler(thread.getLooper());
      this.requestManager = (GraphQLServiceLocator)((AgentManager)env).findAgent(GraphQLServiceLocator.class);
   }

   /**
    * With repeat true the assignments run twice and end in the same state.
    */
   public static void initStrings12(boolean repeat) {
      if(repeat) {
         initStrings12(false);
      }

      threadName = xorDecode("");
      mainThreadMessage = xorDecode("");
      sendFailureMessage = xorDecode("");
      startMessage = xorDecode("");
      outOfMemoryMessage = xorDecode("");
      errorReportTag = xorDecode("");
      logTag4 = xorDecode("");
      payloadMessage = xorDecode("");
      errorSource = xorDecode("");
      profileGuidKey = xorDecode("");
      savedMessage = xorDecode("");
      requestSentMessage = xorDecode("");
      reportFailureMessage = xorDecode("");
      enqueueMessage = xorDecode("");
      sendingMessage = xorDecode("");
      missingProfileMessage = xorDecode("");
   }

   // Decodes an obfuscated string with a lazily built key table.
   public static String xorDecode(String ciphertext) {
      if(xorKeyTable == null) {
         xorKeyTable = new char[32767];
         int value = 3;

         for(int i = 0; i < 32767; ++i) {
            value = (value + (value ^ i) + 52) % 63;
            xorKeyTable[i] = (char)value;
         }
      }

      // The result array starts zero-filled, so each output char is just the input char XOR the
      // table entry at the same index. Input longer than 32,767 chars runs past the table and
      // throws ArrayIndexOutOfBoundsException.
      char[] result = new char[ciphertext.length()];
      char[] source = ciphertext.toCharArray();

      for(int i = 0; i < ciphertext.length(); ++i) {
         result[i] = (char)(result[i] + (source[i] ^ xorKeyTable[i]));
      }

      return new String(result);
   }

   /**
    * The guid is read on the caller's thread, so the request carries the profile that was current
    * when the event was logged, even if it changes before the handler runs.
    */
   public final void send(LoggingEnvelope envelope) {
      String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
      if(Log.enabled) {
         Object[] msg = new Object[]{Integer.valueOf(envelope.getNumberOfEvents()), currentProfileGuid};
         Log.debugFormat(logTag4, enqueueMessage, msg);
      }

      this.handler.post(() -> {
         this.sendEnvelope(envelope, currentProfileGuid, null);
      });
   }

   /**
    * Throws IllegalStateException on the main looper, since it serializes and writes to disk.
    */
   public final void sendEnvelope(LoggingEnvelope envelope, String profileGuid, Map retryParams) {
      Handler mainHandler = ThreadUtils.mainHandler;
      if(Looper.myLooper() == Looper.getMainLooper()) {
         throw new IllegalStateException(mainThreadMessage);
      } else {
         if(Log.enabled) {
            Object[] msg = new Object[]{Integer.valueOf(envelope.getNumberOfEvents()), Boolean.valueOf(!(Looper.myLooper() == Looper.getMainLooper()))};
            Log.debugFormat(logTag4, sendingMessage, msg);
         }

         try {
            String payload = envelope.toJSONObject().toString();
            if(Log.enabled) {
               Log.verbose(logTag4, payloadMessage);
               Log.logChunked(logTag4, payload);
            }

            // A null id from a failed save is not added to pendingIds, but the upload still goes
            // out with a null id.
            String eventId = this.saveEvent(payload);
            if(eventId != null) {
               this.pendingIds.add(eventId);
            }

            Log.debug(logTag4, savedMessage);
            SendResultCallback callback = new SendResultCallback(this, payload);
            Log.debug(logTag4, startMessage);
            if(profileGuid == null) {
               Log.debug(logTag4, missingProfileMessage);
               profileGuid = this.userAgent.getCurrentProfileGuid();
            }

            NetflixDataRequest request = this.requestFactory.createRequest(this.context, profileGuid, eventId, payload, retryParams, callback);
            ((VolleyNetworkAgent)this.requestManager).dispatchRequest(request);
            Log.debug(logTag4, requestSentMessage);
            return;
         } catch (OutOfMemoryError oom) {
            Log.errorThrowable(logTag4, outOfMemoryMessage, oom);
            int runtimeValue = RuntimeConfig.value;
            System.gc();

            try {
               com.netflix.cl.model.Error error = ExtCLUtils.toError(errorSource, (String)null, oom);
               if(error != null) {
                  Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, error.toJSONObject().toString()));
               }

               return;
            } catch (Throwable reportError) {
               Log.errorThrowable(errorReportTag, reportFailureMessage, reportError);
            }
         } catch (Throwable e) {
            Log.errorThrowable(logTag4, sendFailureMessage, e);
            return;
         }

      }
   }

   /**
    * The profileGuid argument does not choose the request's profile, which is still the current
    * one. A non-empty value goes into the extra params under profileGuidKey, and an empty one
    * leaves params null, so the call then behaves like send.
    */
   public final void sendWithExtra(LoggingEnvelope envelope, String profileGuid) {
      String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
      if(Log.enabled) {
         Object[] msg = new Object[]{Integer.valueOf(envelope.getNumberOfEvents()), currentProfileGuid};
         Log.debugFormat(logTag4, enqueueMessage, msg);
      }

      HashMap params = null;
      if(!ConnectivityUtils.isEmpty(profileGuid)) {
         params = new HashMap();
         params.put(profileGuidKey, profileGuid);
      }

      // Copied because params is reassigned above and the lambda needs a variable that is
      // effectively final.
      HashMap extraParams = params;
      this.handler.post(() -> {
         this.sendEnvelope(envelope, currentProfileGuid, extraParams);
      });
   }
}
