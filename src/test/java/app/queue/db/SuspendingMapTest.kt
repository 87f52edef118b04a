package app.queue.db

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SuspendingMapTest {
    // The keys handed out are those at the call; a later put does not change them under the caller.
    @Test
    fun keysStayAsReadWhenTheMapChanges() = runBlocking {
        val map = SuspendingMap<Any>()
        map.put("a", 1)
        val keys = map.keys()
        map.put("b", 2)
        assertEquals(setOf("a"), keys)
    }
}
