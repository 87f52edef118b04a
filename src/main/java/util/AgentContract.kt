package util

import com.apollographql.apollo3.api.Fragment

/** A server-driven page model, over the fragment it was built from. */
interface AgentContract {
    val data: Fragment.Data
}
