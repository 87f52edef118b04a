/*
 * Three singleton sync actions, each with a label; applyAction branches on them, and initialize
 * logs the label.
 */
package app.account.sync

import unnamed.StringTable

internal sealed class SyncAction(val label: String) {
    object SignedInAction : SyncAction(AccountAgent.decode(StringTable.lookup(9368)))
    object SignedOutAction : SyncAction(AccountAgent.decode(StringTable.lookup(9367)))
    object NoOpAction : SyncAction("")
}
