/*
 * Declares the touch side of the framework: screens poll a pointer's current down state and
 * position, or drain the queue of TouchEvent records, each holding a type code, a pointer id and
 * coordinates.
 */
package com.obtavio.framework;

import java.util.List;

/**
 * Polled touch state per pointer, and the touch events queued since the last getTouchEvents call.
 */
public interface Input {

    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
        public int pointer;
    }

    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<TouchEvent> getTouchEvents();
}
