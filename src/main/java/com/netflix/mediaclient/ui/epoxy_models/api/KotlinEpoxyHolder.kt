package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/** An Epoxy holder that keeps its item view; subclasses bind child views with [bindRequiredView]. */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }
}
