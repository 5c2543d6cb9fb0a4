/*
 * Owns the game's services and its current screen for the activity's life. onCreate builds the
 * frame buffer first, then the render view and the graphics, file, audio and input services, and
 * only then asks the subclass for the first screen. The lifecycle callbacks pass pause and resume
 * on to the screen and the render thread, and setScreen swaps one screen for the next. Screens run
 * on the render thread and change the banners through the static handlers.
 */
package com.obtavio.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.obtavio.framework.Audio;
import com.obtavio.framework.FileIO;
import com.obtavio.framework.Game;
import com.obtavio.framework.Graphics;
import com.obtavio.framework.Input;
import com.obtavio.framework.Screen;
import com.obtavio.studioaudience.NetworkChecker;

/**
 * Full-screen activity that runs the current screen on a 480 x 800 frame buffer, with two ad
 * banners over the bottom of it and NetworkChecker kept current.
 */
public abstract class AndroidGame extends Activity implements Game {
    /**
     * A message's what is the visibility (View.VISIBLE 0, View.GONE 8) of banner 1 or banner 2.
     */
    public static Handler admobHandler, admobHandler2;
    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    /**
     * Volatile because the UI thread's callbacks and the render thread both read it.
     */
    volatile Screen screen;
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int frameBufferWidth = 480;
        int frameBufferHeight = 800;
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Config.RGB_565);
        DisplayMetrics display = getResources().getDisplayMetrics();
        // Converts display pixels to frame buffer pixels: on a 1080 x 1920 display scaleX is 480 /
        // 1080 = 0.444, so a touch at x 540 lands on 240.
        float scaleX = (float) frameBufferWidth / display.widthPixels;
        float scaleY = (float) frameBufferHeight / display.heightPixels;

        // The render view comes before AndroidInput, which attaches its touch listener to it, and
        // getInitScreen comes last so the first screen finds every service already built.
        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, scaleX, scaleY);
        screen = getInitScreen();

        // The banners cover the frame buffer's rows 715 to 800, below the lowest button.
        FrameLayout layout = new FrameLayout(this);
        layout.addView(renderView);
        // This is 85 frame buffer rows expressed in display pixels, multiplied before dividing so
        // the integer division loses less than a pixel: a 1920 pixel display gives 1920 * 85 / 800
        // = 204.
        admobHandler = addBanner(layout, display.heightPixels * 85 / frameBufferHeight);
        admobHandler2 = addBanner(layout, display.heightPixels * 85 / frameBufferHeight);
        setContentView(layout);

        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkChecker.setNetworked(connectivity.getActiveNetwork() != null);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkChecker.setNetworked(true);
            }

            @Override
            public void onLost(Network network) {
                NetworkChecker.setNetworked(false);
            }
        };
        connectivity.registerDefaultNetworkCallback(networkCallback);
    }

    private Handler addBanner(FrameLayout layout, int height) {
        final View banner = new AdView(this);
        banner.setVisibility(View.GONE);
        layout.addView(banner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height,
                Gravity.BOTTOM));
        // Bound to the main looper because views may only change on the UI thread, while screens
        // send from the render thread.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                banner.setVisibility(msg.what);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        // The screen resumes before the render thread starts, so no update runs on a paused
        // screen.
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Joining the render thread first means screen.pause and dispose never run during an
        // update or paint.
        renderView.pause();
        screen.pause();

        if (isFinishing())
            screen.dispose();
    }

    @Override
    protected void onDestroy() {
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        getCurrentScreen().backButton();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        // The old screen is disposed first, and the new one is resumed and updated once with a
        // zero delta before it becomes current. A screen that calls this from its own update must
        // return right after the call.
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
