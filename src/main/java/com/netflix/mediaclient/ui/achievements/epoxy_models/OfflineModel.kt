package com.netflix.mediaclient.ui.achievements.epoxy_models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.nfgsdk.R

/** The notice that the achievements shown may be out of date while offline. */
@EpoxyModelClass
abstract class OfflineModel : EpoxyModelWithHolder<OfflineModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.achievements_offline

    class Holder : KotlinEpoxyHolder()
}
