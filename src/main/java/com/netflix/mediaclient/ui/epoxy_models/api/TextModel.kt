package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/** A line of text, given as text or as a string resource, optionally with clickable links. */
abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>() {
    @EpoxyAttribute
    var text: CharSequence? = null

    @EpoxyAttribute
    var stringId: Int = 0

    @EpoxyAttribute
    var linksClickable: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: View.OnClickListener? = null

    @EpoxyAttribute
    open var isSticky: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.epoxy_text

    override fun bind(holder: Holder) {
        super.bind(holder)
        if (stringId != 0) holder.textView.setText(stringId) else holder.textView.text = text
        holder.textView.movementMethod = if (linksClickable) LinkMovementMethod.getInstance() else null
        holder.textView.setOnClickListener(onClick)
        holder.textView.isClickable = onClick != null
    }

    class Holder : KotlinEpoxyHolder() {
        val textView by bindRequiredView<NetflixTextView>(R.id.text, true)
    }
}
