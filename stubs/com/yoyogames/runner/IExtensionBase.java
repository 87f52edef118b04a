// Stand-in for the game engine's extension interface (com.yoyogames.runner.IExtensionBase): the input
// hooks that the game's surface view offers to each extension first.
package com.yoyogames.runner;

import android.view.MotionEvent;

public interface IExtensionBase {
    boolean onGenericMotionEvent(MotionEvent event);

    boolean onTouchEvent(MotionEvent event);

    boolean performClick();
}
