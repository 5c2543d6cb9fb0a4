/*
 * Plays the game end to end under Robolectric through Launch. The tests check which screen or
 * GameScreen state each touch or back press leads to, what the sound pool is asked to play or
 * pause, how the two banners show, and how losing the network moves the board to Nonetwork.
 * SoundPool is replaced by RecordingSoundPool, whose static log the game loop writes while the
 * test thread reads it.
 */
package com.obtavio.studioaudience;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.obtavio.studioaudience.GameScreen.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shadow routes every SoundPool the game creates to RecordingSoundPool.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.RecordingSoundPool.class)
public class ScreensTest {
    /**
     * Frame buffer coordinates: Play is at (240, 450) and Credits at (240, 630), both centred
     * horizontally.
     */
    private static final int PLAY_X = 240, PLAY_Y = 450, CREDITS_Y = 630;
    private Launch app;

    /**
     * Numbers the sounds in the order they load and records what is asked of the pool; a stream's
     * id is its sound's plus 10.
     */
    @Implements(SoundPool.class)
    public static class RecordingSoundPool extends ShadowSoundPool {
        /**
         * Static, so it survives across pools and tests; the sound test clears it first. A
         * copy-on-write list lets the loop thread append while the test thread reads and compares
         * it.
         */
        static final List<String> calls = new CopyOnWriteArrayList<String>();
        /**
         * Counts per pool instance, so that pool's first load returns 1.
         */
        private int sounds;

        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) {
            return ++sounds;
        }

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop,
                            float rate, int playerIId) {
            calls.add("play " + soundId + " at " + left + "/" + right);
            // Sound 2 yields stream 12, which is why "pause 12" follows "play 2"; because ids
            // start at 11, a "pause 0" is a stream this shadow never returned.
            return 10 + soundId;
        }

        @Implementation
        protected void pause(int streamId) {
            calls.add("pause " + streamId);
        }
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void startLoadsTheAssetsAndReachesTheMenu() throws Exception {
        app = new Launch().toMenu();
        assertNotNull(Assets.menu);
        assertNotNull(Assets.background);
        assertNotNull(Assets.rim2);
        assertNotNull(Assets.hahasound);
        // Clearing splash and then asking for the init screen checks that creating the
        // LoadingScreen loads the splash again.
        Assets.splash = null;
        assertTrue(app.game.getInitScreen() instanceof LoadingScreen);
        assertNotNull(Assets.splash);
    }

    @Test
    public void menuIgnoresTapsOutsideItsButtonsAndBackCloses() throws Exception {
        app = new Launch().toMenu();
        // Taps left of Play, between Play and Credits, and above Play all miss; the 100 ms sleep
        // gives the loop time to react before the menu is asserted.
        app.tap(20, PLAY_Y);
        app.tap(PLAY_X, 540);
        app.tap(PLAY_X, 380);
        Thread.sleep(100);
        assertTrue(app.game.getCurrentScreen() instanceof MainMenuScreen);
        app.back();
        assertTrue(app.game.isFinishing());
    }

    @Test
    public void soundAreaPlaysOnceAndAnimatesUntilTheTenthFrame() throws Exception {
        RecordingSoundPool.calls.clear();
        app = new Launch();
        GameScreen board = app.board(PLAY_X, PLAY_Y);
        assertEquals(GameState.Running, board.state);
        // Two downs on the same area give only one "play 2" in the expected log, so a second touch
        // during the animation does not replay the sound.
        app.touch(ACTION_DOWN, 350, 240);
        app.touch(ACTION_DOWN, 350, 240);
        app.waitFor(() -> GameScreen.laughb.isTouched());
        // This second area plays sound 4. The pauses logged before it are the game's, one for
        // stream 12 and five for streams the shadow never started.
        app.touch(ACTION_DOWN, 100, 500);
        app.waitFor(() -> RecordingSoundPool.calls.size() == 8);
        assertEquals(Arrays.asList("play 2 at 100.0/100.0", "pause 0", "pause 12", "pause 0",
                "pause 0", "pause 0", "pause 0", "play 4 at 100.0/100.0"), RecordingSoundPool.calls);
        // Ten frames of 20 hundredths of a second, then the still image again.
        Thread.sleep(1000);
        // Ten frames of 0.2 s take 2 s, so after 1 s the area must still be animating; waitFor
        // then allows up to 5 s more for it to finish.
        assertTrue(GameScreen.laughb.isTouched());
        app.waitFor(() -> !GameScreen.laughb.isTouched());
        // No sound call is logged while the animation plays out.
        assertEquals(8, RecordingSoundPool.calls.size());
    }

    @Test
    public void creditsLeaveOnAnyTouch() throws Exception {
        app = new Launch();
        GameScreen board = app.board(PLAY_X, CREDITS_Y);
        assertEquals(GameState.Credits, board.state);
        // The bottom-left corner is far from any button, which shows that any point leaves the
        // credits.
        app.touch(ACTION_DOWN, 5, 790);
        app.waitFor(() -> board.state == GameState.Running);
    }

    @Test
    public void backPausesAndTheBandsResumeOrOpenTheMenu() throws Exception {
        app = new Launch();
        GameScreen board = app.board(PLAY_X, PLAY_Y);
        app.back();
        assertEquals(GameState.Paused, board.state);
        // The pause bands react to ACTION_UP. (20, 20) lies outside both, (240, 100) resumes and
        // (240, 300) opens the menu.
        app.touch(ACTION_UP, 20, 20);
        Thread.sleep(100);
        assertEquals(GameState.Paused, board.state);
        app.touch(ACTION_UP, 240, 100);
        app.waitFor(() -> board.state == GameState.Running);
        app.back();
        app.touch(ACTION_UP, 240, 300);
        app.toMenu();
    }

    @Test
    public void offlineBoardOnlyLeavesThroughMenuAndRunsAgainOnline() throws Exception {
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Enabling callbacks makes setDefaultNetworkActive notify the registered network
        // callbacks; the network is off before the game starts.
        shadowOf(connectivity).setNetworkCallbacksEnabled(true);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        app = new Launch();
        GameScreen offline = app.board(PLAY_X, PLAY_Y);
        app.waitFor(() -> offline.state == GameState.Nonetwork);
        // Even with the network back, the resume band leaves Nonetwork unchanged; only the menu
        // band exits.
        shadowOf(connectivity).setDefaultNetworkActive(true);
        app.touch(ACTION_UP, 240, 100);
        Thread.sleep(100);
        assertEquals(GameState.Nonetwork, offline.state);
        app.touch(ACTION_UP, 240, 300);
        // Reopening from the menu gives a new GameScreen, which starts Running while online.
        GameScreen online = app.board(PLAY_X, PLAY_Y);
        Thread.sleep(100);
        assertEquals(GameState.Running, online.state);
        // Losing the network while Running switches the board to Nonetwork.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        app.waitFor(() -> online.state == GameState.Nonetwork);
    }

    @Test
    public void bannersFollowTheScreen() throws Exception {
        app = new Launch();
        app.board(PLAY_X, PLAY_Y);
        // The board shows banner 1, the menu banner 2, and credits neither.
        assertBanners(View.VISIBLE, View.GONE);
        app.back();
        app.touch(ACTION_UP, 240, 300);
        app.toMenu();
        assertBanners(View.GONE, View.VISIBLE);
        app.board(PLAY_X, CREDITS_Y);
        assertBanners(View.GONE, View.GONE);
    }

    private void assertBanners(int banner1, int banner2) {
        // Running the main looper's pending work applies the visibility changes posted from the
        // loop thread before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(banner1, app.child(1).getVisibility());
        assertEquals(banner2, app.child(2).getVisibility());
    }
}
