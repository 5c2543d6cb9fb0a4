/*
 * Adapts the framework's Input to Android by forwarding every query to one MultiTouchHandler,
 * built here with the view it listens on and the display-to-frame-buffer scale factors.
 */
package com.obtavio.framework.implementation;

import android.view.View;

import com.obtavio.framework.Input;

import java.util.List;

/**
 * Input of the render view, read through a MultiTouchHandler.
 */
public class AndroidInput implements Input {
    TouchHandler touchHandler;

    public AndroidInput(View view, float scaleX, float scaleY) {
        // The handler registers itself as the view's touch listener, replacing any earlier
        // listener.
        touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
    }

    @Override
    public boolean isTouchDown(int pointer) {
        return touchHandler.isTouchDown(pointer);
    }

    @Override
    public int getTouchX(int pointer) {
        return touchHandler.getTouchX(pointer);
    }

    @Override
    public int getTouchY(int pointer) {
        return touchHandler.getTouchY(pointer);
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }
}
