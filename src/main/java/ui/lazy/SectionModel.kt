package ui.lazy

import com.apollographql.apollo3.api.Fragment

/** A model of a lazily rendered section item, over the fragment it was built from. */
interface SectionModel {
    val data: Fragment.Data
}
