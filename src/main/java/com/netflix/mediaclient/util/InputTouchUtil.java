/*
 * Gives text input fields a tinted, height-scaled drawable and a touch area grown to a minimum
 * size. scaleAndTint prepares a drawable on its own, while expandTouchArea installs a
 * TouchDelegate on the field's container. The container is either the given TextInputLayout or the
 * edit text's parent. Its warning text comes from static strings that initStrings fills when the
 * class loads.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.Log;

public abstract class InputTouchUtil {
    /**
     * Filled by initStrings and read only by the warning in expandTouchArea when no container view
     * can be found.
     */
    static String logMessage;
    static String logTag;

    static {
        initStrings(false);
    }

    /**
     * Returns null for a null drawable. Otherwise it mutates, so the tint and bounds do not reach
     * other users of the same drawable state, and wraps it so tinting works through
     * DrawableCompat.
     */
    public static Drawable scaleAndTint(Drawable original, ColorStateList filterColor, int hScale) {
        if (original == null) {
            return null;
        }
        Drawable wrappedAndMutatedDrawable = DrawableCompat.wrap(original.mutate());
        // Width keeps the intrinsic aspect ratio at the requested height, e.g. intrinsic 48x24
        // with hScale 20 gives (48/24)*20 = 40, so the bounds become 0,0,40,20.
        int wScale = (int) (((float) wrappedAndMutatedDrawable.getIntrinsicWidth() / wrappedAndMutatedDrawable.getIntrinsicHeight()) * hScale);
        // With hScale zero or negative the bounds are left as they were, though the tint below is
        // still applied.
        if (hScale > 0) {
            wrappedAndMutatedDrawable.setBounds(0, 0, wScale, hScale);
        }
        if (filterColor != null) {
            DrawableCompat.setTintList(wrappedAndMutatedDrawable, filterColor);
        }
        return wrappedAndMutatedDrawable;
    }

    public static void expandTouchArea(TextInputLayout inputView, final int minimumSize, final TextInputEditText editText) {
        View newInputView = inputView;
        // A null layout falls back to the edit text's parent. If that is also null, only a warning
        // is logged and no delegate is installed.
        if (newInputView == null && (newInputView = (View) editText.getParent()) == null) {
            Log.warn(logTag, logMessage);
            return;
        }
        final View finalTouchDelegateInputView = newInputView;
        // Posting defers the measurement to a later pass of the view's message queue, so
        // getHitRect reads the field's laid-out bounds rather than the zero size it has before
        // layout.
        newInputView.post(() -> {
            Rect rect = new Rect();
            editText.getHitRect(rect);
            // Example: minimumSize 48 and a hit rect 30 tall give verticalFill 18, so top moves up
            // 9 and bottom down 9. An odd fill such as 19 grows each side by 9 and leaves the rect
            // one pixel short.
            int verticalFill = minimumSize - rect.height();
            int horizontalFill = minimumSize - rect.width();
            if (verticalFill > 0) {
                rect.top -= verticalFill / 2;
                rect.bottom += verticalFill / 2;
            }
            if (horizontalFill > 0) {
                rect.left -= horizontalFill / 2;
                rect.right += horizontalFill / 2;
            }
            // A view holds a single TouchDelegate, so this replaces any delegate the container
            // already had. Touches inside the grown rect are then forwarded to the edit text.
            finalTouchDelegateInputView.setTouchDelegate(new TouchDelegate(rect, editText));
        });
    }

    /**
     * With sameStack true the strings are resolved twice, once by the nested call and again by
     * this call's own assignments. The static initializer passes false.
     */
    public static void initStrings(boolean sameStack) {
        if (sameStack) {
            initStrings(false);
        }
        logMessage = TextResolver.resolve("");
        logTag = TextResolver.resolve("");
    }
}
