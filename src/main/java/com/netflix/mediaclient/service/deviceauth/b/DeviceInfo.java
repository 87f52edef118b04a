/*
 * Holds the device identity. The constructor gets an ESN provider through reflection, takes its
 * value as bytes and wraps them in a ParseError together with the given location and storage
 * wrapper. getDeviceInfo refreshes that object with the stored context, logs the package name and
 * ESN, and returns it. Any failure during construction reaches the caller unchanged.
 */
package com.netflix.mediaclient.service.deviceauth.b;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.c.valueOf;
import com.netflix.mediaclient.service.deviceauth.d.eventAdded;
import com.netflix.mediaclient.util.Request$ResourceLocationType;

import unnamed._u6e8u6e6u6e4;

public final class DeviceInfo {
   private Context appContext;
   /**
    * Typed as NetworkError but set to a ParseError instance in the constructor.
    */
   private NetworkError deviceInfo;

   public DeviceInfo(Context context, Request$ResourceLocationType location, eventAdded storageWrapper) throws IllegalStateException {
      try {
         this.appContext = context;
         Context applicationContext = context.getApplicationContext();

         com.netflix.msl.e.AuthFailureError esnProvider;
         try {
            Object[] esnProviderArguments = new Object[]{applicationContext};
            // Resolve the ESN provider class indirectly and call its static factory
            esnProvider = (com.netflix.msl.e.AuthFailureError) ((Class) valueOf.JSONException(75
                    - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 40, (char) View.resolveSizeAndState(0, 0, 0)))
                    .getMethod("JSONException", Context.class).invoke(null, esnProviderArguments);
         } catch (Throwable throwable) {
            // Method.invoke wraps the target's exception in InvocationTargetException. Rethrowing
            // the cause surfaces the original exception instead.
            Throwable cause = throwable.getCause();
            if (cause != null) {
               throw cause;
            }
            throw throwable;
         }

         // String.getBytes() with no argument encodes with the platform default charset.
         byte[] bytes = esnProvider.NoConnectionError().getBytes();
         this.deviceInfo = new ParseError(bytes, location, storageWrapper);
      } catch (Throwable throwable) {
         // sneakyThrow never returns. The throw keyword only satisfies the compiler, and checked
         // exceptions escape even though only IllegalStateException is declared.
         throw sneakyThrow(throwable);
      }
   }

   public final JSONException getDeviceInfo() {
      // Runs on every call, before the ESN is read for logging.
      this.deviceInfo.NetworkError(this.appContext);
      Object[] esnDebugInfo = new Object[]{this.appContext.getPackageName(), this.deviceInfo.ServerError()};
      Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7491), "%s ESN: %s", esnDebugInfo);
      return this.deviceInfo;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so no check happens at run time and the original throwable
      // propagates.
      throw (T) thrown;
   }
}
