package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.netflix.nfgsdk.R

/** A blank gap of [width] pixels between items of a row. */
class SpacerModel_ : EpoxyModel<View>() {
    private var width = 0

    fun width(width: Int): SpacerModel_ = apply { this.width = width }

    override fun id(key: CharSequence?): SpacerModel_ = apply { super.id(key) }

    override fun getDefaultLayout(): Int = R.layout.epoxy_spacer

    override fun bind(view: View) {
        super.bind(view)
        view.layoutParams = view.layoutParams.also { it.width = width }
    }

    override fun equals(other: Any?): Boolean = other is SpacerModel_ && super.equals(other) && width == other.width

    override fun hashCode(): Int = 31 * super.hashCode() + width
}
