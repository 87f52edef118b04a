/*
 * Reacts to a finished account refresh by logging a message and telling the owning task's user
 * agent to handle session expiry; its log strings are set at class load by an XOR decoder whose
 * key table other classes share.
 */
package app.account;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow;
import com.netflix.mediaclient.service.user.UserAgentImpl;
import profile.ProfileList;

class AccountRefreshCallback implements RefreshAccountWorkflow.RefreshAccountCallback {

  final AccountTask owner;
  
  public static char[] decodeTable;
  
  public AccountRefreshCallback(AccountTask owner) {
    this.owner = owner;
  }
  
  static String logTag; 
  static String logMessage;
  
  static {
    decodeStrings(false);
  }
  
  public static void decodeStrings(boolean repeat) {
    // With true the assignments run twice, but decode is deterministic, so the result is
    // unchanged.
    if (repeat) {
      decodeStrings(false);
    }
    logTag = decode("");
    logMessage = decode("");
  }
  
  // XORs each character with a lazily generated key table.
  public static String decode(String src) {
    if (decodeTable == null) {
      decodeTable = new char[32767];
      char rand = 3;
      // The modulo keeps each entry between 0 and 62; src longer than 32767 characters would
      // overrun the table.
      for (int i = 0; i < decodeTable.length+1-1; ++i) {
        rand = (char) ((rand + (i ^ rand) + 66) % 63);
        decodeTable[i] = rand;
      }
    }
    
    char[] result = new char[src.length()];
    char[] srcChar = src.toCharArray();
    
    for (int i = 0; i < src.length(); ++i) {
      result[i] += (srcChar[i]^decodeTable[i]);
    }
    
    return new String(result);
  }
  
  @Override
  public void onRefreshed(ProfileList profiles, Status status) {
    // Profiles and status are ignored; the cast throws ClassCastException for any other user agent
    // type.
    Log.debug(logTag, logMessage);
    ((UserAgentImpl) owner.userAgent).handleSessionExpiry();
  }
}
