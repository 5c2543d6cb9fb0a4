/*
 * Android touch listener that also reports, for each pointer, whether it is down and its
 * coordinates, and the list of pending touch events.
 */
package com.obtavio.framework.implementation;

import android.view.View;

import com.obtavio.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<Input.TouchEvent> getTouchEvents();
}
