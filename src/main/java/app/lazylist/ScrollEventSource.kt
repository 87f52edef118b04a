package app.lazylist

import kotlinx.coroutines.flow.SharedFlow

public interface ScrollEventSource {
    public val eventFlow: SharedFlow<Any>
}
