/*
 * Turns the view's MotionEvents into framework touch state. onTouch runs on the UI thread: it
 * records each affected pointer's scaled position and down flag and queues a TouchEvent. The game
 * loop polls the arrays and drains the queue through getTouchEvents.
 */
package com.obtavio.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.obtavio.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the state of up to ten pointers, by pointer id, and queues their events with coordinates
 * scaled into the frame buffer. The UI thread writes and the game loop reads, so every access
 * holds this handler's lock.
 */
public class MultiTouchHandler implements TouchHandler {
    /**
     * Pointer ids of 10 and above are ignored.
     */
    private static final int MAX_TOUCHPOINTS = 10;

    boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
    int[] touchX = new int[MAX_TOUCHPOINTS];
    int[] touchY = new int[MAX_TOUCHPOINTS];
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    float scaleX;
    float scaleY;

    public MultiTouchHandler(View view, float scaleX, float scaleY) {
        view.setOnTouchListener(this);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointer = event.getPointerId(i);
            // A move or a cancel concerns every pointer; the other actions only the action index.
            boolean all = action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL;
            // Example: a POINTER_DOWN for the second of two fingers yields one event, for pointer
            // 1, while a MOVE yields one event per finger.
            if (pointer >= MAX_TOUCHPOINTS || (!all && i != event.getActionIndex()))
                continue;

            TouchEvent touchEvent = new TouchEvent();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchEvent.type = TouchEvent.TOUCH_DOWN;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchEvent.type = TouchEvent.TOUCH_UP;
                    break;
                default:
                    // Other actions leave both the state and the queue untouched.
                    continue;
            }
            touchEvent.pointer = pointer;
            // Scaled, then truncated: a raw x of 150.7 at scale 0.5 gives 75.
            touchEvent.x = touchX[pointer] = (int) (event.getX(i) * scaleX);
            touchEvent.y = touchY[pointer] = (int) (event.getY(i) * scaleY);
            // A lifted pointer keeps its last coordinates; only its flag clears.
            isTouched[pointer] = touchEvent.type != TouchEvent.TOUCH_UP;
            touchEventsBuffer.add(touchEvent);
        }
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public synchronized boolean isTouchDown(int pointer) {
        // An out-of-range pointer reads as not touched, and the getters below give it position 0,
        // instead of throwing.
        return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
    }

    @Override
    public synchronized int getTouchX(int pointer) {
        return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchX[pointer] : 0;
    }

    @Override
    public synchronized int getTouchY(int pointer) {
        return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchY[pointer] : 0;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = touchEventsBuffer;
        // The caller owns the returned list and the handler starts a fresh one, so each event is
        // delivered exactly once; events pile up until something drains them.
        touchEventsBuffer = new ArrayList<TouchEvent>();
        return touchEvents;
    }
}
