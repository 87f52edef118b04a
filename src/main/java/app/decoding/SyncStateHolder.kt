package app.decoding

/** Holds the state of the signed-in account as the achievement sync follows it. */
class SyncStateHolder {
    @Volatile
    var state: AccountState = AccountState.IDLE
}
