/*
 * Wraps a running MainGame for tests: the field initialisers launch the activity, the helpers
 * inject touches and key presses, and waitFor polls while the game loop, on its own thread,
 * catches up. Callers chain toMenu or board to reach a screen and must call close at the end so
 * the loop stops.
 */
package com.obtavio.studioaudience;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Starts MainGame under Robolectric and uses it as a person would: touches on the render view in
 * display coordinates (half the frame buffer's), the back key.
 */
public class Launch {
    /**
     * setup() takes the activity through create, start and resume, so just constructing a Launch
     * starts the game.
     */
    public final ActivityController<MainGame> controller =
            Robolectric.buildActivity(MainGame.class).setup();
    public final MainGame game = controller.get();

    /** The game's layout: the render view, then banner 1 and banner 2. */
    public View child(int index) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 of the content frame is the game's own layout, whose children are the ones
        // listed above.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /** A touch at frame buffer coordinates. */
    public void touch(int action, int x, int y) {
        // Down time, event time and meta state are all 0; the frame buffer point (350, 240), for
        // example, arrives as (175.0, 120.0).
        child(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x / 2f, y / 2f, 0));
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void back() {
        // A down followed by an up, as a real key press sends.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 5 seconds. The condition is tested before the deadline, so
        // one that is already true returns even when late, and a miss fails the test with "timed
        // out".
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    public Launch toMenu() throws InterruptedException {
        waitFor(() -> game.getCurrentScreen() instanceof MainMenuScreen);
        // Returning this allows chains such as new Launch().toMenu().
        return this;
    }

    /** Opens the soundboard from the menu in the state that the button gives. */
    public GameScreen board(int x, int y) throws InterruptedException {
        // x and y are frame buffer coordinates of a menu button.
        toMenu().tap(x, y);
        waitFor(() -> game.getCurrentScreen() instanceof GameScreen);
        // The cast holds because the wait above returns only once the current screen is a
        // GameScreen.
        return (GameScreen) game.getCurrentScreen();
    }

    /** Stops the loop thread, which would otherwise run on into the next test. */
    public void close() {
        // Steps back down the lifecycle in order from resumed; ScreensTest calls this after every
        // test.
        controller.pause().stop().destroy();
    }
}
