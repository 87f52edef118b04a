/*
 * Wraps OfflineModel with the same Epoxy plumbing as AchievementCardModel_ but adds no data
 * fields. Its four optional listeners fire around bind, unbind and visibility events, and
 * equals/hashCode add only whether each listener is present to the superclass result. Its three
 * label strings are decoded at class load through AchievementCardModel_.decryptString, which loads
 * that class and shares its key table. The static block first sets
 * AchievementCardModel_.guardState back to 1042.
 */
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

public class OfflineModel_ extends OfflineModel
    implements GeneratedModel<OfflineModel.Holder>, OfflineModelBuilder {
  /**
   * The four listener fields matter to equals and hashCode only as null or non-null.
   */
  public OnModelBoundListener onBindListener;

  public OnModelUnboundListener onUnbindListener;

  public OnModelVisibilityStateChangedListener onVisibilityStateListener;

  public OnModelVisibilityChangedListener onVisibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OfflineModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is not used; each call yields a new Holder.
    return new OfflineModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_, final OfflineModel.Holder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded(preBindValidationTag, position);
  }

  @Override
  public void handlePostBind(final OfflineModel.Holder holder, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded(postBindValidationTag, position);
  }

  /**
   * With second true the three assignments run twice with the same result; the static block passes
   * false.
   */
  public static void initOfflineStrings(boolean second) {
    if(second){
    initOfflineStrings(false);}
    preBindValidationTag = AchievementCardModel_.decryptString("");
    toStringPrefix = AchievementCardModel_.decryptString("");
    postBindValidationTag = AchievementCardModel_.decryptString("");
  }

  /**
   * Set only by initOfflineStrings. The two tags label the bind checks, and toStringPrefix starts
   * toString.
   */
  static String preBindValidationTag;
  static String toStringPrefix;
  static String postBindValidationTag;

  static {
    // Loading this class touches AchievementCardModel_, so that class's own static initializer
    // runs before this assignment and the decoding calls below.
    AchievementCardModel_.guardState = 1042;
    initOfflineStrings(false);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OfflineModel_)) return false;
    if (!super.equals(o)) return false;
    OfflineModel_ that = (OfflineModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) {
      return false;
    }
    return (onVisibilityListener == null) == (that.onVisibilityListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder(toStringPrefix)
        .append(super.toString()).toString();
  }

  @Override
  public void unbind(OfflineModel.Holder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OfflineModel.Holder holder) {
    if (onVisibilityListener != null) {
      onVisibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OfflineModel.Holder holder) {
    if (onVisibilityStateListener != null) {
      onVisibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public OfflineModel_ onBind(
      OnModelBoundListener<OfflineModel_, OfflineModel.Holder> listener) {
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public OfflineModel_ onUnbind(
      OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public OfflineModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateListener = listener;
    return this;
  }

  @Override
  public OfflineModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> listener) {
    onMutation();
    this.onVisibilityListener = listener;
    return this;
  }

  @Override
  public OfflineModel_ reset() {
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateListener = null;
    onVisibilityListener = null;
    super.reset();
    return this;
  }

  @Override
  public OfflineModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public OfflineModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OfflineModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OfflineModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OfflineModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public OfflineModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OfflineModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OfflineModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OfflineModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OfflineModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OfflineModel_ hide() {
    super.hide();
    return this;
  }
}
