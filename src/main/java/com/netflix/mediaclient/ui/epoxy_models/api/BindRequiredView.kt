package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property that finds the view with [id] in the holder's item view on first use; with
 * [includeSelf] the item view itself may be the one. A missing view is an error.
 */
fun <V : View> KotlinEpoxyHolder.bindRequiredView(id: Int, includeSelf: Boolean = false): ReadOnlyProperty<KotlinEpoxyHolder, V> =
    object : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        private var view: V? = null

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            view?.let { return it }
            val root = thisRef.itemView
            @Suppress("UNCHECKED_CAST")
            val found = (if (includeSelf && root.id == id) root else root.findViewById<View>(id)) as V?
                ?: throw IllegalStateException(root.resources.getResourceName(id))
            view = found
            return found
        }
    }
