package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/** Builder methods of {@link OfflineModel_}. */
public interface OfflineModelBuilder {
  OfflineModelBuilder onBind(OnModelBoundListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onUnbind(OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder reset();

  OfflineModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  OfflineModelBuilder id(long id);

  OfflineModelBuilder id(long id1, long id2);

  OfflineModelBuilder id(CharSequence key);

  OfflineModelBuilder id(CharSequence key1, long id2);

  OfflineModelBuilder id(CharSequence key, CharSequence... otherKeys);

  OfflineModelBuilder id(Number... ids);

  OfflineModelBuilder layout(int layoutRes);

  OfflineModelBuilder show();

  OfflineModelBuilder show(boolean show);

  OfflineModelBuilder hide();
}
