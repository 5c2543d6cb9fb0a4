/*
 * Checks the framework services one by one against the running activity: drawing is read back from
 * frame buffer pixels, touches reach the render view as MotionEvents, music runs on Robolectric's
 * MediaPlayer shadow, and files go to the app's files folder. Each test gets a fresh activity on
 * the menu and closes it afterwards.
 */
package com.obtavio.framework.implementation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.obtavio.framework.FileIO;
import com.obtavio.framework.Graphics;
import com.obtavio.framework.Graphics.ImageFormat;
import com.obtavio.framework.Image;
import com.obtavio.framework.Input;
import com.obtavio.framework.Input.TouchEvent;
import com.obtavio.framework.Music;
import com.obtavio.studioaudience.Launch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The framework as MainGame creates it, with the game loop stopped so that the test alone drives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {
    private Launch app;

    @Before
    public void start() throws Exception {
        app = new Launch().toMenu();
        // Pausing runs AndroidGame.onPause, which stops and joins the render thread, so nothing
        // else drains input or draws.
        app.controller.pause();
    }

    @After
    public void close() {
        // Destroying runs onDestroy, which unregisters the network callback.
        app.controller.stop().destroy();
    }

    @Test
    public void graphicsDecodeAndDrawIntoTheFrameBuffer() {
        Graphics g = app.game.getGraphics();
        Bitmap frame = ((AndroidGraphics) g).frameBuffer;
        assertEquals(480, g.getWidth());
        assertEquals(800, g.getHeight());
        Image menu = g.newImage("menu.png", ImageFormat.RGB565);
        assertEquals(ImageFormat.RGB565, menu.getFormat());
        Image laugh = g.newImage("laugh1.png", ImageFormat.ARGB8888);
        assertEquals(ImageFormat.ARGB8888, laugh.getFormat());
        assertEquals(240, laugh.getWidth());
        try {
            // A missing asset leaves the decoded bitmap null, and the error names the file.
            g.newImage("none.png", ImageFormat.ARGB4444);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("none.png"));
        }

        g.clearScreen(Color.RED);
        assertEquals(Color.RED, frame.getPixel(300, 700));
        g.drawRect(10, 20, 5, 5, Color.GREEN);
        // Right and bottom are exclusive: 10 + 5 covers columns 10 to 14 and rows 20 to 24, so 15,
        // 25 stays red.
        assertEquals(Color.GREEN, frame.getPixel(14, 24));
        assertEquals(Color.RED, frame.getPixel(15, 25));
        g.drawLine(0, 100, 479, 100, Color.BLUE);
        assertNotEquals(Color.RED, frame.getPixel(200, 100));
        // The line covers row 100; row 102 is far enough away to stay red.
        assertEquals(Color.RED, frame.getPixel(200, 102));
        g.drawImage(laugh, 0, 200);
        int shape = frame.getPixel(60, 260);
        assertNotEquals(Color.RED, shape);
        // Point 10, 210 is image point 10, 10, which is expected to show the red beneath, while
        // 60, 260 is image point 60, 60.
        assertEquals(Color.RED, frame.getPixel(10, 210));
        // The source rectangle's corner at 60, 60 of the image lands on 400, 400.
        g.drawImage(laugh, 400, 400, 60, 60, 10, 10);
        assertEquals(shape, frame.getPixel(400, 400));
        // 410, 410 is one past the 10 x 10 destination.
        assertEquals(Color.RED, frame.getPixel(410, 410));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        g.drawString("WWW", 300, 600, paint);
        boolean drawn = false;
        // Row 590 lies above the baseline at 600, inside glyphs 40 pixels high; any white pixel
        // across these 80 columns proves the text was drawn.
        for (int x = 300; x < 380; x++)
            drawn |= frame.getPixel(x, 590) == Color.WHITE;
        assertTrue(drawn);
        g.drawARGB(255, 0, 0, 255);
        // Full alpha covers the whole buffer, down to its last pixel.
        assertEquals(Color.BLUE, frame.getPixel(479, 799));
    }

    @Test
    public void touchesArriveScaledPerPointerAndOnce() {
        Input input = app.game.getInput();
        // Throws away events queued before the test.
        input.getTouchEvents();
        dispatch(MotionEvent.ACTION_DOWN, 100, 200);
        // The pointer index 1 sits in the bits above ACTION_POINTER_INDEX_SHIFT, so the masked
        // action is POINTER_DOWN with action index 1, and only pointer 1 gets an event.
        dispatch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 200, 301, 401);
        assertTrue(input.isTouchDown(0));
        assertTrue(input.isTouchDown(1));
        assertEquals(301, input.getTouchX(1));
        assertEquals(401, input.getTouchY(1));
        dispatch(MotionEvent.ACTION_MOVE, 110, 210, 311, 411);
        // Without index bits the action index is 0, so pointer 0 lifts and pointer 1 stays down.
        dispatch(MotionEvent.ACTION_POINTER_UP, 110, 210, 311, 411);
        assertFalse(input.isTouchDown(0));
        assertTrue(input.isTouchDown(1));

        List<TouchEvent> events = input.getTouchEvents();
        // Rows are type, pointer, x, y: two downs, then one drag per pointer from the MOVE, then
        // one up.
        int[][] expected = {{0, 0, 100, 200}, {0, 1, 301, 401}, {2, 0, 110, 210}, {2, 1, 311, 411},
                {1, 0, 110, 210}};
        assertEquals(expected.length, events.size());
        for (int i = 0; i < expected.length; i++) {
            TouchEvent e = events.get(i);
            assertArrayEquals(expected[i], new int[]{e.type, e.pointer, e.x, e.y});
        }
        // A second drain is empty because each event is delivered only once.
        assertTrue(input.getTouchEvents().isEmpty());
    }

    /** Pointers 0, 1, ... at frame buffer coordinates x, y, x, y, ... */
    private void dispatch(int action, int... xy) {
        PointerProperties[] properties = new PointerProperties[xy.length / 2];
        PointerCoords[] coords = new PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            // Halved here, so the expected values hold only when the handler scales by 2.
            coords[i].x = xy[2 * i] / 2f;
            coords[i].y = xy[2 * i + 1] / 2f;
        }
        app.child(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void musicKeepsItsStates() {
        // Every media source gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        Music music = app.game.getAudio().createMusic("laughsound.wav");
        assertFalse(music.isStopped());
        music.play();
        assertTrue(music.isPlaying());
        music.pause();
        assertFalse(music.isPlaying());
        assertFalse(music.isStopped());
        music.stop();
        assertTrue(music.isStopped());
        // play after stop prepares the player again.
        music.play();
        assertTrue(music.isPlaying());
        assertFalse(music.isStopped());
        music.setLooping(true);
        assertTrue(music.isLooping());
        music.setLooping(false);
        music.seekBegin();
        music.setVolume(0.5f);
        // Two seconds of main looper time let the 1000 ms track end, and the completion callback
        // then marks the music stopped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(music.isStopped());
        music.dispose();
        try {
            // openFd fails inside AndroidAudio, whose message names the file.
            app.game.getAudio().createMusic("none.mp3");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("none.mp3"));
        }
    }

    @Test
    public void filesWriteReadAndPreferencesKeep() throws Exception {
        FileIO files = app.game.getFileIO();
        try (OutputStream out = files.writeFile("scores.txt")) {
            out.write(new byte[]{1, 2, 3});
        }
        try (InputStream in = files.readFile("scores.txt")) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        try (InputStream in = files.readAsset("menu.png")) {
            // 0x89 is the first byte of the PNG signature.
            assertEquals(0x89, in.read());
        }
        try {
            // FileInputStream reports the missing file as FileNotFoundException.
            files.readFile("missing.txt");
            fail();
        } catch (FileNotFoundException expected) {
        }
        files.getSharedPref().edit().putInt("volume", 7).commit();
        assertEquals(7, files.getSharedPref().getInt("volume", 0));
    }
}
