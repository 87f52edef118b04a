package app.filter

// The filters an achievement list is read with (locked, unlocked, no-nudge ...).
data class EntryFilter(val filters: List<Any>)
