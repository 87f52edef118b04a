package app.state

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Keeps the player access state's store: the SDK's key-value store of the agent manager.
 */
class StateHolder(val store: NgpStoreApi)
