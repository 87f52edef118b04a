/*
 * Turns a list of profile nodes into UserProfileImpl objects, one per node, keeping their order;
 * an empty list gives an empty list.
 */
package games.result

import app.graphql.ProfileNode
import profile.UserProfileImpl

object ItemListMapper {
    fun List<ProfileNode>.toReasonMessages(): ArrayList<UserProfileImpl> {
        val arrayList = ArrayList<UserProfileImpl>()

        forEach {
            arrayList.add(
                UserProfileImpl(it.profileFields)
            )
        }
        return arrayList
    }
}
