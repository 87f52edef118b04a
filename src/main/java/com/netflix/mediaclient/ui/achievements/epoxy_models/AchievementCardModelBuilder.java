package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener;
import kotlin.Pair;

/** Builder methods of {@link AchievementCardModel_}. */
public interface AchievementCardModelBuilder {
  AchievementCardModelBuilder achievementImageUrl(String achievementImageUrl);

  AchievementCardModelBuilder fallbackImage(Drawable fallbackImage);

  AchievementCardModelBuilder title(String title);

  AchievementCardModelBuilder description(String description);

  AchievementCardModelBuilder statusText(Pair<String, String> statusText);

  AchievementCardModelBuilder background(Drawable background);

  AchievementCardModelBuilder sublistType(SublistTitlesController.SublistType sublistType);

  AchievementCardModelBuilder opacity(float opacity);

  AchievementCardModelBuilder highlight(boolean highlight);

  AchievementCardModelBuilder posInSublist(int posInSublist);

  AchievementCardModelBuilder renderCompletionListener(RenderCompletionListener renderCompletionListener);

  AchievementCardModelBuilder onBind(OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onUnbind(OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder reset();

  AchievementCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  AchievementCardModelBuilder id(long id);

  AchievementCardModelBuilder id(long id1, long id2);

  AchievementCardModelBuilder id(CharSequence key);

  AchievementCardModelBuilder id(CharSequence key1, long id2);

  AchievementCardModelBuilder id(CharSequence key, CharSequence... otherKeys);

  AchievementCardModelBuilder id(Number... ids);

  AchievementCardModelBuilder layout(int layoutRes);

  AchievementCardModelBuilder show();

  AchievementCardModelBuilder show(boolean show);

  AchievementCardModelBuilder hide();
}
