/*
 * Hosts the string decoder shared by every stats class and reacts when a network becomes
 * available. decode lazily fills one key table in the companion and XORs each input character with
 * the key at the same index. The other stats companions set state back to its initial value before
 * their first decode. When connectivity returns, onAvailable hands the current profile to the
 * submitter so that its pending stat submits are scheduled.
 */
package app.stats

import android.net.ConnectivityManager
import android.net.Network
import com.netflix.mediaclient.Log

class NetworkMonitor(
  private val manager: StatSubmitter
) : ConnectivityManager.NetworkCallback() {

  /**
   * state and table are public and shared by every caller of decode, and decode builds the table
   * only while table is null.
   */
  companion object {
    @JvmField
    var state = 6933

    @JvmField
    var table: CharArray? = null

    private lateinit var availableText: String

    private lateinit var networkArgName: String

    private lateinit var logTag: String

    init {
      initStrings(false)
    }

    // Builds the key table on first use, then XORs each character of the input with it
    @JvmStatic
    fun decode(input: String): String {
      // Each key lies in 0..62 because the sum is non-negative before the modulo. An input longer
      // than 32767 characters would index past the table and throw.
      if (table == null) {
        val generated = CharArray(32767)
        table = generated
        var value = 3
        var index = 0
        while (index < 32767) {
          value = (value + (value xor index) + 85) % 63
          generated[index] = value.toChar()
          index++
          // Only entered once state differs from 6933
          if ((state xor 0x1b15) != 0) {
            while (true) {
              val current = state
              if (current + 39 != 48) {
                continue
              }
              state = (current + current) % 88
            }
          }
        }
      }
      val keys = table!!
      val result = CharArray(input.length)
      val chars = input.toCharArray()
      for (i in 0 until input.length) {
        // result starts out filled with zero chars, so adding onto it stores exactly the XOR of
        // the input char and the key.
        result[i] += (chars[i].code xor keys[i].code)
      }
      return String(result)
    }

    /**
     * With retry true the strings are decoded twice. The second pass gives the same values because
     * the table is already fixed.
     */
    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      availableText = decode("")
      networkArgName = decode("")
      logTag = decode("")
    }
  }

  /**
   * Does nothing when there is no user agent or no current profile; otherwise the profile GUID is
   * passed to schedulePendingSubmit.
   */
  override fun onAvailable(network: Network) {
    Log.debug(logTag, availableText)
    manager.userAgent?.currentProfileGuid?.let { profileGuid ->
      manager.schedulePendingSubmit(profileGuid)
    }
  }
}
