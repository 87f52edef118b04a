/*
 * Wraps TextModel as an Epoxy model with chainable setters that return the model itself, slots for
 * bind, unbind and visibility listeners, and value-based equals and hashCode. The property setters
 * and listener setters call onMutation() before writing. The id, layout, spanSizeOverride, hide
 * and show overloads only pass through to the superclass. Epoxy calls handlePreBind before binding
 * a holder and handlePostBind after it, and both check the model against its state when it was
 * added. The toString labels and the validation tags are static strings, set by initStrings when
 * the class loads.
 */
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

public class TextModel_ extends TextModel implements GeneratedModel<TextModel.Holder>, TextModelBuilder {
    /**
     * Labels that toString puts before each property, and the tags passed to the two validation
     * checks; they are assigned only in initStrings.
     */
    static String toStringStickyLabel;
    static String postBindValidationTag;
    static String preBindValidationTag;
    static String toStringLinksLabel;
    static String toStringOnClickLabel;
    static String toStringStringIdLabel;
    static String toStringTextLabel;
    /**
     * Optional callbacks set by onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged; null means none, and reset clears all four.
     */
    public OnModelBoundListener<TextModel_, Holder> boundListener;
    public OnModelUnboundListener<TextModel_, Holder> unboundListener;
    public OnModelVisibilityStateChangedListener<TextModel_, Holder> visibilityStateListener;
    public OnModelVisibilityChangedListener<TextModel_, Holder> visibilityListener;

    static {
        // Runs once at class load, so the labels and tags are set before any toString or bind
        // validation.
        initStrings(false);
    }

    /**
     * With true, the method first calls itself with false, so the assignments run twice; with
     * either argument, all seven fields end up assigned from Lazy.decodeString.
     */
    public static void initStrings(boolean currentlyInitializing) {
        if (currentlyInitializing) {
            initStrings(false);
        }
        toStringTextLabel = Lazy.decodeString("");
        toStringOnClickLabel = Lazy.decodeString("");
        toStringStringIdLabel = Lazy.decodeString("");
        toStringLinksLabel = Lazy.decodeString("");
        toStringStickyLabel = Lazy.decodeString("");
        preBindValidationTag = Lazy.decodeString("");
        postBindValidationTag = Lazy.decodeString("");
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the superclass adds the model, this registers it for the controller's debug
        // validation, which the later validateStateHasNotChangedSinceAdded calls compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        // The parent is not used; an empty Holder is returned for Epoxy to attach to the inflated
        // view.
        return new Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Holder holder, int position) {
        // Runs before the holder is bound, so a model changed after being added is reported under
        // preBindValidationTag.
        validateStateHasNotChangedSinceAdded(preBindValidationTag, position);
    }

    @Override
    public void handlePostBind(Holder holder, int position) {
        // The bound listener runs before the second validation, so a change the listener makes to
        // this model is caught by that check.
        OnModelBoundListener<TextModel_, Holder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded(postBindValidationTag, position);
    }

    @Override
    public TextModel_ onBind(OnModelBoundListener<TextModel_, Holder> onModelBoundListener) {
        // onMutation comes first because listener presence is part of equals, so setting one after
        // the model was added must go through Epoxy's mutation check.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public TextModel_ onUnbind(OnModelUnboundListener<TextModel_, Holder> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public TextModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextModel_, Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public TextModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TextModel_, Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public TextModel_ id(long id) {
        // The id overloads only narrow the return type to TextModel_ so calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public TextModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public TextModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TextModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TextModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TextModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TextModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public TextModel_ text(CharSequence text) {
        // The text, stringId, linksClickable, onClick and isSticky setters all follow the same
        // order: mutation check, then write to the superclass field.
        onMutation();
        super.setText(text);
        return this;
    }

    public CharSequence text() {
        return super.getText();
    }

    @Override
    public TextModel_ stringId(int stringId) {
        onMutation();
        super.setStringId(stringId);
        return this;
    }

    public int stringId() {
        return super.getStringId();
    }

    @Override
    public TextModel_ linksClickable(boolean linksClickable) {
        onMutation();
        super.setLinksClickable(linksClickable);
        return this;
    }

    public boolean linksClickable() {
        return super.getLinksClickable();
    }

    @Override
    public TextModel_ onClick(OnModelClickListener<TextModel_, Holder> onModelClickListener) {
        onMutation();
        // A null listener clears the click handler. Otherwise the wrapper adapts the model-aware
        // listener to the View.OnClickListener that setOnClick stores.
        if (onModelClickListener == null) {
            super.setOnClick(null);
        } else {
            super.setOnClick(new WrappedEpoxyModelClickListener<>(onModelClickListener));
        }
        return this;
    }

    @Override
    public TextModel_ onClick(View.OnClickListener onClickListener) {
        onMutation();
        // A plain View listener is stored without wrapping.
        super.setOnClick(onClickListener);
        return this;
    }

    public View.OnClickListener onClick() {
        return super.getOnClick();
    }

    @Override
    public TextModel_ isSticky(boolean isSticky) {
        onMutation();
        super.setSticky(isSticky);
        return this;
    }

    @Override
    public boolean isSticky() {
        return super.isSticky();
    }

    @Override
    public TextModel_ hide() {
        // hide and show delegate to the superclass and only narrow the return type.
        super.hide();
        return this;
    }

    @Override
    public TextModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TextModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TextModel_ reset() {
        // Returns every field this class and TextModel_ setters touch to its default: no
        // listeners, no click handler, null text, stringId 0, links not clickable, not sticky. The
        // superclass reset runs after that.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setOnClick(null);
        super.setText(null);
        super.setStringId(0);
        super.setLinksClickable(false);
        super.setSticky(false);
        super.reset();
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // The superclass unbinds first, so the listener sees the holder after TextModel's own
        // unbind.
        super.unbind(holder);
        OnModelUnboundListener<TextModel_, Holder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder holder) {
        // The listener is told before the superclass handles the new visibility state; the same
        // order is used for the visibility-percent callback below.
        OnModelVisibilityStateChangedListener<TextModel_, Holder> onModelVisibilityStateChangedListener = this.visibilityStateListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder holder) {
        OnModelVisibilityChangedListener<TextModel_, Holder> onModelVisibilityChangedListener = this.visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public boolean equals(Object o) {
        // Checks in order: identity, type, superclass equality, then presence of each listener and
        // the click handler, then text, stringId, linksClickable and sticky by value. Two models
        // that differ only in which onClick lambda they hold compare equal, but one with a click
        // handler and one without do not.
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextModel_ that = (TextModel_) o;
        // Listeners are only compared by presence, not identity
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((getOnClick() == null) != (that.getOnClick() == null)) {
            return false;
        }
        // Null-safe text comparison: two null texts are equal; a null text and a non-null text are
        // not.
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        if (getStringId() != that.getStringId()) {
            return false;
        }
        if (getLinksClickable() != that.getLinksClickable()) {
            return false;
        }
        return isSticky() == that.isSticky();
    }

    @Override
    public int hashCode() {
        int result;
        int i;
        // Follows the same fields as equals, with each listener, the click handler and each
        // boolean adding 1 when present or true and 0 otherwise. With every field at its default
        // (null text, stringId 0, flags false, no listeners), the result is super.hashCode() times
        // 31 to the ninth power, wrapping on int overflow.
        int result2 = super.hashCode();
        int i2 = 1;
        if (this.boundListener != null) {
            result = 1;
        } else {
            result = 0;
        }
        int result3 = (((((result2 * 31) + result) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0);
        if (this.visibilityListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        int result4 = ((result3 * 31) + i) * 31;
        int i3 = 0;
        if (getOnClick() != null) {
            i3 = 1;
        }
        int result5 = (result4 + i3) * 31;
        int result6 = (((result5 + (getText() != null ? getText().hashCode() : 0)) * 31) + getStringId()) * 31;
        if (!getLinksClickable()) {
            i2 = 0;
        }
        return ((result6 + i2) * 31) + (isSticky() ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each label is followed by its value, and the superclass string is appended last.
        return toStringOnClickLabel + getOnClick() + toStringTextLabel + getText() + toStringStringIdLabel + getStringId() + toStringLinksLabel + getLinksClickable() + toStringStickyLabel + isSticky() + "" + super.toString();
    }
}
