/*
 * Extends AchievementCardModel with the Epoxy model plumbing. Chainable setters call onMutation()
 * and then store each field through the superclass. Four optional listeners are called around
 * bind, unbind and visibility events, and equals/hashCode compare the model by value so Epoxy can
 * diff one build against the next. At class load, thirteen static label strings are filled by
 * passing literals through decryptString, which builds a shared XOR key table on its first call;
 * those labels serve as bind-validation tags and toString separators. A static guardState integer
 * is read inside equals and hashCode, and at its initial value 1042 the branches that read it
 * leave both results unchanged.
 */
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

public class AchievementCardModel_ extends AchievementCardModel
    implements GeneratedModel<AchievementCardModel.Holder>, AchievementCardModelBuilder {
  /**
   * Each of the four listener fields is only tested for null in equals and hashCode, so replacing
   * one listener with another that is also non-null does not change the model's identity.
   */
  public OnModelBoundListener onBindListener;

  public OnModelUnboundListener onUnbindListener;

  public OnModelVisibilityStateChangedListener onVisibilityStateListener;

  public OnModelVisibilityChangedListener onVisibilityListener;

  /**
   * The superclass adds the model first, then Epoxy's addWithDebugValidation records the state
   * that the validate calls in handlePreBind and handlePostBind later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public AchievementCardModel.Holder createNewHolder(ViewParent parent) {
    return new AchievementCardModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_, final AchievementCardModel.Holder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded(preBindValidationTag, position);
  }

  @Override
  public void handlePostBind(final AchievementCardModel.Holder holder, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded(postBindValidationTag, position);
  }

  /**
   * Assigns all thirteen labels by decoding literals. With second true it first calls itself with
   * false, so every assignment runs twice with the same result. The static initializer passes
   * false.
   */
  public static void initAchievementStrings(boolean second) {
    if(second){
    initAchievementStrings(false);}
    statusTextLabel = decryptString("");
    postBindValidationTag = decryptString("");
    achievementImageUrlLabel = decryptString("");
    titleLabel = decryptString("");
    backgroundLabel = decryptString("");
    renderCompletionListenerLabel = decryptString("");
    descriptionLabel = decryptString("");
    posInSublistLabel = decryptString("");
    preBindValidationTag = decryptString("");
    fallbackImageLabel = decryptString("");
    sublistTypeLabel = decryptString("");
    opacityLabel = decryptString("");
    highlightLabel = decryptString("");
  }

  /**
   * Built by the first decryptString call and then reused by every later call, including the calls
   * made from OfflineModel_.
   */
  public static char[] decryptionKey;

  // Decodes a string by XOR with a lazily built key table
  public static String decryptString(String in)
  {
    // The table has (1<<15)-1 = 32767 entries and input character i is XORed with entry i, so
    // inputs are expected to be shorter than that.
    if (decryptionKey == null)
    {
      decryptionKey = new char[(1<<15)-1];
      int prev = 3;
      for (int i = 0;i < (1<<15)-1;i++)
      {
        // Each entry depends on the previous entry and the index. The % 63 keeps every value in
        // 0..62, and because prev stays that small the sum cannot overflow for any i below 32767.
        prev = (prev+(prev^i)+53)%63;
        decryptionKey[i] = (char) prev;
      }
    }
    char[] out=new char[in.length()];
    char[] ina = in.toCharArray();
    for (int i = 0;i<in.length();i++)
    {
      // out starts zero-filled, so += here has the same effect as a plain assignment.
      out[i]+=(char)(ina[i]^decryptionKey[i]);
    }
    return new String(out);
  }

  /**
   * Starts at 1042, which is 0x412. At that value (guardState ^ 0x412) is 0 and guardState <= 1041
   * is false, so every guard branch in equals and hashCode is skipped. OfflineModel_'s static
   * block writes 1042 here again.
   */
  public static int guardState = 1042;

  /**
   * The labels are set only by initAchievementStrings. postBindValidationTag and
   * preBindValidationTag feed the bind checks, and the others separate fields in toString.
   */
  static String statusTextLabel;
  static String postBindValidationTag;
  static String achievementImageUrlLabel;
  static String titleLabel;
  static String backgroundLabel;
  static String renderCompletionListenerLabel;
  static String descriptionLabel;
  static String posInSublistLabel;
  static String preBindValidationTag;
  static String fallbackImageLabel;
  static String sublistTypeLabel;
  static String opacityLabel;
  static String highlightLabel;

  static {
    // Runs once when the class loads, so the labels and the key table exist before any instance
    // method reads them.
    initAchievementStrings(false);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AchievementCardModel_)) return false;
    if (!super.equals(o)) return false;
    AchievementCardModel_ that = (AchievementCardModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    // Only records whether this model's visibility-state listener is null; the guard branch nested
    // in the null case never changes that outcome.
    boolean noVisibilityStateListener;
    if (onVisibilityStateListener == null) {
      // Tamper guard that only runs once guardState has been changed
      if ((guardState ^ 0x412) != 0) {
        while (true) {
          int state = guardState;
          int step = state + 195;
          int next;
          if (step != 1) {
            if (step != 74) {
              if (step != 259) {
                continue;
              }
              next = state + state >> 58;
            } else {
              next = state ^ 0x54a;
            }
          } else {
            next = state * 86 % 85;
          }
          guardState = next;
          break;
        }
      }
      noVisibilityStateListener = true;
    } else {
      noVisibilityStateListener = false;
    }
    // Both sides are compared as null flags, the same test the other listeners get.
    if (noVisibilityStateListener != (that.onVisibilityStateListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // In each null-safe check, two nulls count as equal and null against non-null counts as
    // different.
    if (getAchievementImageUrl() != null ? !getAchievementImageUrl().equals(that.getAchievementImageUrl()) : that.getAchievementImageUrl() != null) {
      return false;
    }
    if (getFallbackImage() != null ? !getFallbackImage().equals(that.getFallbackImage()) : that.getFallbackImage() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getStatusText() != null ? !getStatusText().equals(that.getStatusText()) : that.getStatusText() != null) {
      return false;
    }
    if (getBackground() != null ? !getBackground().equals(that.getBackground()) : that.getBackground() != null) {
      return false;
    }
    if (getSublistType() != null ? !getSublistType().equals(that.getSublistType()) : that.getSublistType() != null) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
    if (Float.compare(that.getOpacity(), getOpacity()) != 0) {
      return false;
    }
    if (getHighlight() != that.getHighlight()) {
      return false;
    }
    if (getPosInSublist() != that.getPosInSublist()) {
      return false;
    }
    // Only presence counts here, which matches the 0/1 term in hashCode.
    return (getRenderCompletionListener() == null) == (that.getRenderCompletionListener() == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    boolean hasBindListener;
    if (onBindListener != null) {
      // Tamper guard that only runs once guardState has been changed
      if (guardState <= 1041) {
        while (guardState + 26 != 16) {}
        while (true) {
          guardState = (guardState >> 75) * 51;
        }
      }
      hasBindListener = true;
    } else {
      hasBindListener = false;
    }
    // Each listener adds 0 or 1 before the next multiply, so only its presence reaches the hash.
    result = 31 * result + (hasBindListener ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
    boolean hasVisibilityListener;
    if (onVisibilityListener != null) {
      // Tamper guard that only runs once guardState has been changed
      if ((guardState ^ 0x412) != 0) {
        while (true) {
          int state = guardState;
          int step = state + 104;
          if (step != 16) {
            if (step == 183) {
              guardState = state * 657 % 92;
              break;
            }
            if (step != 286) {
              continue;
            }
            guardState = state >> 35;
          }
          guardState = guardState % 103 + state + state;
          break;
        }
      }
      hasVisibilityListener = true;
    } else {
      hasVisibilityListener = false;
    }
    result = 31 * result + (hasVisibilityListener ? 1 : 0);
    result = 31 * result + (getAchievementImageUrl() != null ? getAchievementImageUrl().hashCode() : 0);
    result = 31 * result + (getFallbackImage() != null ? getFallbackImage().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getStatusText() != null ? getStatusText().hashCode() : 0);
    result = 31 * result + (getBackground() != null ? getBackground().hashCode() : 0);
    result = 31 * result + (getSublistType() != null ? getSublistType().hashCode() : 0);
    int opacityBits;
    // -0.0f != +0.0f is false, so both zeros hash to 0 even though equals tells them apart, which
    // is allowed. A value such as 0.5f contributes its floatToIntBits value, 0x3F000000.
    if (getOpacity() != +0.0f) {
      opacityBits = Float.floatToIntBits(getOpacity());
      // Tamper guard that only runs once guardState has been changed
      if (guardState <= 1041) {
        while (true) {
          int state = guardState;
          int step = state + 312;
          if (step != 22) {
            if (step != 171) {
              if (step != 185) {
                continue;
              }
              while (true) {
                guardState = guardState % 109 % 113 % 98;
              }
            }
          } else {
            guardState = state ^ 0xaa1;
          }
          while (true) {
            guardState += state;
          }
        }
      }
    } else {
      opacityBits = 0;
    }
    result = 31 * result + opacityBits;
    result = 31 * result + (getHighlight() ? 1 : 0);
    // posInSublist is added as is; int overflow from the repeated multiply simply wraps.
    result = 31 * result + getPosInSublist();
    result = 31 * result + (getRenderCompletionListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder(achievementImageUrlLabel)
        .append(getAchievementImageUrl()).append(fallbackImageLabel)
        .append(getFallbackImage()).append(titleLabel)
        .append(getTitle()).append(descriptionLabel)
        .append(getDescription()).append(statusTextLabel)
        .append(getStatusText()).append(backgroundLabel)
        .append(getBackground()).append(sublistTypeLabel)
        .append(getSublistType()).append(opacityLabel)
        .append(getOpacity()).append(highlightLabel)
        .append(getHighlight()).append(posInSublistLabel)
        .append(getPosInSublist()).append(renderCompletionListenerLabel)
        .append(getRenderCompletionListener()).append("")
        .append(super.toString()).toString();
  }

  @Override
  public void unbind(AchievementCardModel.Holder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AchievementCardModel.Holder holder) {
    if (onVisibilityListener != null) {
      onVisibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AchievementCardModel.Holder holder) {
    if (onVisibilityStateListener != null) {
      onVisibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public AchievementCardModel_ achievementImageUrl(String achievementImageUrl) {
    onMutation();
    super.setAchievementImageUrl(achievementImageUrl);
    return this;
  }

  /**
   * The no-argument overloads read straight from the superclass and skip onMutation, so reading
   * never counts as a change.
   */
  public String achievementImageUrl() {
    return super.getAchievementImageUrl();
  }

  @Override
  public AchievementCardModel_ fallbackImage(Drawable fallbackImage) {
    onMutation();
    super.setFallbackImage(fallbackImage);
    return this;
  }

  public Drawable fallbackImage() {
    return super.getFallbackImage();
  }

  @Override
  public AchievementCardModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public AchievementCardModel_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public AchievementCardModel_ statusText(Pair<String, String> statusText) {
    onMutation();
    super.setStatusText(statusText);
    return this;
  }

  public Pair<String, String> statusText() {
    return super.getStatusText();
  }

  @Override
  public AchievementCardModel_ background(Drawable background) {
    onMutation();
    super.setBackground(background);
    return this;
  }

  public Drawable background() {
    return super.getBackground();
  }

  @Override
  public AchievementCardModel_ sublistType(SublistTitlesController.SublistType sublistType) {
    onMutation();
    super.setSublistType(sublistType);
    return this;
  }

  public SublistTitlesController.SublistType sublistType() {
    return super.getSublistType();
  }

  @Override
  public AchievementCardModel_ opacity(float opacity) {
    onMutation();
    super.setOpacity(opacity);
    return this;
  }

  public float opacity() {
    return super.getOpacity();
  }

  @Override
  public AchievementCardModel_ highlight(boolean highlight) {
    onMutation();
    super.setHighlight(highlight);
    return this;
  }

  public boolean highlight() {
    return super.getHighlight();
  }

  @Override
  public AchievementCardModel_ posInSublist(int posInSublist) {
    onMutation();
    super.setPosInSublist(posInSublist);
    return this;
  }

  public int posInSublist() {
    return super.getPosInSublist();
  }

  @Override
  public AchievementCardModel_ renderCompletionListener(
      RenderCompletionListener renderCompletionListener) {
    onMutation();
    super.setRenderCompletionListener(renderCompletionListener);
    return this;
  }

  public RenderCompletionListener renderCompletionListener() {
    return super.getRenderCompletionListener();
  }

  @Override
  public AchievementCardModel_ onBind(
      OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public AchievementCardModel_ onUnbind(
      OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public AchievementCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateListener = listener;
    return this;
  }

  @Override
  public AchievementCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener) {
    onMutation();
    this.onVisibilityListener = listener;
    return this;
  }

  @Override
  public AchievementCardModel_ reset() {
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateListener = null;
    onVisibilityListener = null;
    super.setAchievementImageUrl(null);
    super.setFallbackImage(null);
    super.setTitle(null);
    super.setDescription(null);
    super.setStatusText(null);
    super.setBackground(null);
    super.setSublistType(null);
    super.setOpacity(0.0f);
    super.setHighlight(false);
    super.setPosInSublist(0);
    super.setRenderCompletionListener(null);
    super.reset();
    return this;
  }

  @Override
  public AchievementCardModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AchievementCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AchievementCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AchievementCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AchievementCardModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public AchievementCardModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AchievementCardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AchievementCardModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AchievementCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AchievementCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AchievementCardModel_ hide() {
    super.hide();
    return this;
  }
}
