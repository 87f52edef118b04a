package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/** Builder methods of {@link TextModel_}. */
public interface TextModelBuilder {
  TextModelBuilder onBind(OnModelBoundListener<TextModel_, TextModel.Holder> onModelBoundListener);

  TextModelBuilder onUnbind(OnModelUnboundListener<TextModel_, TextModel.Holder> onModelUnboundListener);

  TextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> onModelVisibilityStateChangedListener);

  TextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> onModelVisibilityChangedListener);

  TextModelBuilder id(long id);

  TextModelBuilder id(long id, long id2);

  TextModelBuilder id(CharSequence key);

  TextModelBuilder id(CharSequence key, long id);

  TextModelBuilder id(CharSequence key, CharSequence... otherKeys);

  TextModelBuilder id(Number... ids);

  TextModelBuilder layout(int layoutRes);

  TextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  TextModelBuilder text(CharSequence text);

  TextModelBuilder stringId(int stringId);

  TextModelBuilder linksClickable(boolean linksClickable);

  TextModelBuilder onClick(OnModelClickListener<TextModel_, TextModel.Holder> onModelClickListener);

  TextModelBuilder onClick(View.OnClickListener onClickListener);

  TextModelBuilder isSticky(boolean isSticky);

  TextModelBuilder hide();

  TextModelBuilder show();

  TextModelBuilder show(boolean show);

  TextModelBuilder reset();
}
