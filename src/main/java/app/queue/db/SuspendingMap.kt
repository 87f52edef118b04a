/*
 * Wraps an insertion-ordered map from string keys to nullable values behind a coroutine Mutex, so
 * each call suspends until it holds the lock.
 */
package app.queue.db

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendingMap<V> {
    @JvmField
    val mutex = Mutex()
    @JvmField
    val cache = LinkedHashMap<String, V?>()

    companion object {
        @JvmField
        var stateSeed: Int = 5334
    }

    suspend fun put(key: String, value: V?) {
        mutex.withLock {
            // Replacing an existing key keeps that key's original place in iteration order.
            cache[key] = value
        }
    }

    suspend fun get(key: String): V? {
        // A null result means either that the key is absent or that a null value is stored.
        mutex.withLock {
            return cache[key]
        }
    }

    suspend fun peek(key: String): V? {
        mutex.withLock {
            return cache[key]
        }
    }

    suspend fun remove(key: String): V? {
        mutex.withLock {
            return cache.remove(key)
        }
    }

    suspend fun keys(): Set<String> {
        mutex.withLock {
            // The keys are copied while the lock is held, so later changes do not show up in the
            // returned set.
            return cache.keys.toSet()
        }
    }

    suspend fun size(): Int {
        mutex.withLock {
            return cache.size
        }
    }
}
