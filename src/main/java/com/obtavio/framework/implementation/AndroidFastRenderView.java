/*
 * Runs the render thread that drives the whole game. Each pass measures the time since the last
 * pass, lets the current screen update and paint, then stretches the frame buffer onto the
 * surface. resume starts a new thread and pause stops and joins it, so the two calls alternate,
 * with resume coming first.
 */
package com.obtavio.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game loop: each frame updates and paints the current screen into the frame buffer, then
 * shows the frame buffer scaled to the surface.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap framebuffer;
    Thread renderThread = null;
    SurfaceHolder holder;
    /**
     * Volatile so the render thread sees the false that pause writes from the UI thread.
     */
    volatile boolean running = false;

    public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
        super(game);
        this.game = game;
        this.framebuffer = framebuffer;
        this.holder = getHolder();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // In hundredths of a second, the unit of the screens' animations.
            float deltaTime = (System.nanoTime() - startTime) / 10000000.000f;
            startTime = System.nanoTime();

            game.getCurrentScreen().update(deltaTime);
            // The screen is read again after update, so if update switched screens, the new screen
            // paints in the same pass.
            game.getCurrentScreen().paint(deltaTime);

            // Without a surface there is no canvas; waiting one 60 Hz frame stands in for the
            // wait that locking and posting the canvas give.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    // the next pass checks running
                }
                continue;
            }
            canvas.getClipBounds(dstRect);
            // A null source rectangle takes the whole 480 x 800 buffer and scales it to the
            // surface's clip bounds.
            canvas.drawBitmap(framebuffer, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void pause() {
        running = false;
        while (true) {
            try {
                renderThread.join();
                break;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
