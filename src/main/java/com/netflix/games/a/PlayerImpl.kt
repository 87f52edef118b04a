/*
 * The smallest NetworkError implementation: it carries only an id and an optional handle, with
 * equals, hashCode and toString over those two fields.
 */
package com.netflix.games.a

class PlayerImpl(
    private val id: String,
    private val handle: String?
) : NetworkError {
    override fun getHandle(): String? = handle

    override fun getId(): String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlayerImpl) {
            return false
        }
        val request = other
        if (id != request.id) {
            return false
        }
        if (handle != request.handle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // With a null handle the result is 31 * id.hashCode() + 0.
        result = 31 * result + (handle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlayerImpl(" +
            "id=$id, " +
            "handle=$handle)"
    }
}
