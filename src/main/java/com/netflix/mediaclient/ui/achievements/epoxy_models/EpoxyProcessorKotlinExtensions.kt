package com.netflix.mediaclient.ui.achievements.epoxy_models

import com.airbnb.epoxy.ModelCollector

/** Add a AchievementCardModel to a Collector */
fun ModelCollector.achievementCard(
    modelInitializer: AchievementCardModelBuilder.() -> Unit
) {
    add(AchievementCardModel_().apply(modelInitializer))
}

/** Add a OfflineModel to a Collector */
fun ModelCollector.offline(
    modelInitializer: OfflineModelBuilder.() -> Unit
) {
    add(OfflineModel_().apply(modelInitializer))
}
