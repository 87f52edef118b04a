/*
 * Account task that logs once constructed and, when a refresh finishes, logs again and triggers
 * session-expiry handling on its user agent.
 */
package app.account;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgentImpl;

import app.agent.AgentEnvironment;

public final class AccountSyncTask extends AccountTask {
  
  public AccountSyncTask(AgentEnvironment env) {
    super(env);
    Log.debug(logTag, startLogMessage);
  }
  
  static String startLogMessage; 
  static String logTag; 
  static String doneLogMessage;
  
  public static void decodeStrings(boolean repeat) {
    if (repeat) {
      decodeStrings(false);
    }
    // Decodes through AccountRefreshCallback, so that class's key table is built on first use
    // here.
    startLogMessage = AccountRefreshCallback.decode("");
    doneLogMessage = AccountRefreshCallback.decode("");
    logTag = AccountRefreshCallback.decode("");
  }
  
  static {
    decodeStrings(false);
  }
  
  @Override
  public final void onRefreshDone() {
    Log.debug(logTag, doneLogMessage);
    ((UserAgentImpl) userAgent).handleSessionExpiry();
  }
}
