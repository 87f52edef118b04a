/*
 * Wraps a list of profile nodes for one account. The nodes are mapped to UserProfile objects when
 * the list is built, and the first one flagged primary is captured as an ItemAdapter2 holding its
 * GUID and name. toString joins a header, the account id, a separator, that support object, each
 * profile's own string and a footer. The companion's text pieces are assigned by initStrings when
 * the class is first loaded, so they are set before any instance is built.
 */
package profile

import app.graphql.ProfileNode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import games.result.ItemListMapper

class ProfileList(list: List<ProfileNode>, val accountId: String) {
    /**
     * The mapped result is copied into a new ArrayList, so this field is never null after
     * construction, despite its nullable type.
     */
    val profiles: ArrayList<UserProfile>? = ArrayList(with(ItemListMapper) { list.toReasonMessages() });
    val support: ItemAdapter2?;


    init {
        val profile: UserProfile? = getPrimaryProfile();
        // Null when no profile is marked primary, which includes an empty list; otherwise it is
        // built from the first primary profile found.
        support = (if (profile != null) ItemAdapter2(profile.profileGuid, profile.profileName) else null);
    }

    /**
     * Scans in list order and returns the first match, so if two profiles are marked primary, the
     * earlier one wins.
     */
    fun getPrimaryProfile(): UserProfile? {
        if (profiles != null && profiles.isNotEmpty()) {
            for (next: UserProfile in profiles) {
                if (next.isPrimaryProfile) {
                    return next;
                }
            }
        }
        return null;
    }

    override fun toString(): String {
        val sb = StringBuilder();
        // support is appended through its string form, so the text null appears in that position
        // when no primary profile exists.
        sb.append(StringBuilder(header).append(accountId).append(separator).append(support).append("").toString());
        for (next: UserProfile in profiles!!) {
            sb.append(next.toString() + "");
        }
        return sb.append(footer).toString();
    }

    companion object {
        private lateinit var header: String;
        private lateinit var accountIdParamName: String;
        private lateinit var separator: String;
        private lateinit var resultName: String;
        private lateinit var listParamName: String;
        private lateinit var footer: String;


        init {
            initStrings(false);
        }

        /**
         * Passing true runs the false path once and then assigns all six fields again, so either
         * argument leaves the same values.
         */
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false);
            }
            header = StringDecoder.decode("");
            accountIdParamName = StringDecoder.decode("");
            separator = StringDecoder.decode("");
            resultName = StringDecoder.decode("");
            listParamName = StringDecoder.decode("");
            footer = StringDecoder.decode("");
        }
    }
}
