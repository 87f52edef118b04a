/*
 * Scope action that writes profileId into the request's slot, keyed by its profileGuid and slotId,
 * through the request's storage.
 */
package zenvadex

import kotlinx.coroutines.CoroutineScope

internal class ProfileUpdateTask(
    private val profile: ZenvaDexRequest,
    private val profileId: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        profile.storage.updateSlotContent(profile.profileGuid, profile.slotId, profileId)
    }
}
