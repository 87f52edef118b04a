/*
 * Holds a LazyListState together with a shared event stream, a set of pending keys and a copy of
 * the given keys. Values emitted into events reach subscribers of eventFlow. The one extra buffer
 * slot lets an emit proceed without suspending while a slow subscriber catches up.
 */
package app.lazylist

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

public class LazyListEvents(public val listState: LazyListState, keys: Set<Any>) : ScrollEventSource {
    public val events: MutableSharedFlow<Any> = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    override val eventFlow: SharedFlow<Any> = events.asSharedFlow()
    public val pending: LinkedHashSet<Any> = LinkedHashSet()

    init {
        // Snapshot of the pending keys; the copy is not kept.
        pending.toSet()
    }

    /**
     * Copies the constructor argument, so changes made to the caller's set after construction are
     * not seen here.
     */
    public val keys: Set<Any> = keys.toMutableSet()
}
