/*
 * Adapts a device-auth agent to an MSL client interface. Nearly every method forwards to the agent
 * or to an object the agent returns, so the adapter keeps no state besides the agent. Server-key
 * selection and the reflective factory call in values() are the only logic of its own.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

import java.lang.reflect.Method;

public final class DeviceAuthMslAdapter implements com.netflix.msl.client.e.NoConnectionError {
  private final DeviceAuthAgent agent;

  public DeviceAuthMslAdapter(final DeviceAuthAgent agent) {
    this.agent = agent;
  }

  @Override
  public com.netflix.msl.client.e.ParseError AuthFailureError() {
    // The alternate server key is used only when the value derived from the agent's context equals
    // the ParseError constant; any other result selects the default key. The second constructor
    // argument is always null.
    return new com.netflix.msl.client.e.ParseError(
        ServerError.select(com.netflix.games.ParseError.NetworkError(
            agent.NoConnectionError().JSONException())
            == com.netflix.mediaclient.service.deviceauth.JSONException.ParseError), null);
  }

  @Override
  public void AuthFailureError(final String s) {
    agent.NoConnectionError(s);
  }

  @Override
  public String JSONException() {
    return agent.Request$ResourceLocationType().Request();
  }

  @Override
  public void JSONException(final String s) {
    agent.AuthFailureError(s);
  }

  @Override
  public String NetworkError() {
    return agent.Request$ResourceLocationType().ServerError();
  }

  @Override
  public Context NoConnectionError() {
    return agent.NoConnectionError().JSONException();
  }

  @Override
  public String ParseError() {
    return agent.Request$ResourceLocationType().valueOf();
  }

  @Override
  public String Request() {
    return agent.valueOf();
  }

  @Override
  public boolean Request$ResourceLocationType() {
    return agent.Request();
  }

  @Override
  public byte[] valueOf() {
    return agent.Request$ResourceLocationType().NoConnectionError();
  }

  @Override
  public com.netflix.msl.e.AuthFailureError values() {
    try {
      final Context ctx = agent.NoConnectionError().JSONException();
      try {
        // The resolved class must expose a public static JSONException(Context), because invoke is
        // called with a null receiver.
        final int start = 75 - (ViewConfiguration.getScrollBarSize() >> 8);
        // Resolve the implementing class reflectively and call its static factory
        final Class<?> class1 = (Class<?>) com.netflix.mediaclient.c.valueOf.JSONException(start,
            40 + (ViewConfiguration.getPressedStateDuration() >> 16), (char) (-16777216 - Color.rgb(0, 0, 0)));
        final Method method = class1.getMethod("JSONException", Context.class);
        final Object ret = method.invoke(null, ctx);

        return (com.netflix.msl.e.AuthFailureError) ret;
      } catch (final Throwable e) {
        // invoke wraps exceptions from the target in InvocationTargetException; rethrowing the
        // cause surfaces the factory's own exception instead of the wrapper.
        final Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
    } catch (final Throwable t) {
      // Checked throwables escape unwrapped even though values() declares none.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
