/*
 * Shows the achievements list in an AchievementsFragment and provides a starter that puts optional
 * recent achievement IDs and a session key into the launching Intent. onCreate adds the fragment
 * under a fixed tag, and onNetworkChange finds it by that same tag to pass the event on. The
 * companion holds a key table that is built on first use and shared. decodeString uses it to
 * produce the fragment tag and the extra key.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class AchievementsActivity : SdkBaseActivity() {
  override val uiScreen: AppView = AppView.achievementsList
  override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity
  override val netflixActivityResult: NetflixActivityResult
    get() = NetflixActivityResult.EndUiFlow

  override fun onNetworkChange() {
    super.onNetworkChange()

    // This is null when no fragment carries the tag or it has another type, and then the network
    // event is dropped.
    val achievementsManageFragment: AchievementsFragment? =
      supportFragmentManager.findFragmentByTag(fragmentTagValue) as? AchievementsFragment
    achievementsManageFragment?.onNetworkChange()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.achievements_activity)

    // On recreation the fragment manager has already restored the fragment, so replacing it here
    // would swap the restored instance for a fresh one.
    if (savedInstanceState == null) {
      // commitNow attaches the fragment before onCreate returns, so a lookup by tag in
      // onNetworkChange can find it right away.
      supportFragmentManager.beginTransaction()
        .replace(R.id.container, AchievementsFragment.newInstance(getRecentAchievementIds(intent)), fragmentTagValue)
        .commitNow()
    }
  }

  companion object {
    @JvmField
    var keyTable: CharArray? = null

    @JvmField
    var decoderState = 6568

    private val fragmentTagValue = decodeString("")
    private val recentIdsExtraKey = decodeString("")

    // Decodes an obfuscated string literal by xor-ing it with a generated key table.
    @JvmStatic
    fun decodeString(s: String): String {
      // The 32767-entry table is filled only once, on the first call, and every later call reuses
      // it through the public keyTable field.
      if (keyTable == null) {
        val newTable = CharArray(32767)
        keyTable = newTable
        var value = 3
        for (i in 0 until 32767) {
          value = (value + (value xor i) + 78) % 63
          newTable[i] = value.toChar()
        }
      }
      val table = keyTable!!
      val chars = s.toCharArray()
      val decoded = CharArray(s.length)
      var i = 0
      while (i < s.length) {
        // Each output char is the input char xored with the table entry at the same index, so the
        // output has the input's length and inputs longer than 32767 chars would run past the
        // table.
        decoded[i] = (chars[i].code xor table[i].code).toChar()
        i++
        // Opaque state check; never taken while decoderState keeps its initial value.
        if (decoderState xor 0x19a8 != 0) {
          while (decoderState + 65 != 76) {
          }
          while (true) {
            decoderState = decoderState * 122 % 41 shr 89
          }
        }
      }
      return String(decoded)
    }

    // The achievements screen's other decoder; it returns the text it is given.
    @JvmStatic
    fun kvj(s: String): String = s

    /**
     * This is null when the extra is absent, which happens when the starter was given null IDs,
     * and the fragment then gets null.
     */
    private fun getRecentAchievementIds(intent: Intent) =
      intent.getStringArrayListExtra(recentIdsExtraKey)

    /**
     * Pass newTask = true when context is not an Activity, because Android rejects starting an
     * activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
     */
    fun startAchievementsActivity(
      context: Context,
      recentAchievementIds: List<String>? = null,
      newTask: Boolean = false,
      sessionKey: String) {
      val intent = Intent(context, AchievementsActivity::class.java)
      if (newTask) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
      if (recentAchievementIds != null) {
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(recentIdsExtraKey, ArrayList(recentAchievementIds))
      }
      NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
      context.startActivity(intent)
    }
  }
}
