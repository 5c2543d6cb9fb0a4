/*
 * Runs the soundboard screen, where seven touch regions each play a crowd sound and start a
 * ten-frame, two-image animation on a matching button. There are overlays for credits, pause and a
 * lost network. update routes each frame's touch events by state. The running path plays sounds,
 * marks buttons as touched, rechecks the network and advances animations by elapsed time. paint
 * draws each button's current frame or idle image and then any overlay. The buttons' touched flags
 * are the shared state: touch-down sets them, animate clears them, and paint reads them.
 */
package com.obtavio.studioaudience;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.obtavio.framework.Game;
import com.obtavio.framework.Graphics;
import com.obtavio.framework.Image;
import com.obtavio.framework.Input.TouchEvent;
import com.obtavio.framework.Screen;
import com.obtavio.framework.implementation.AndroidGame;

import java.util.List;

public class GameScreen extends Screen {
    /**
     * The buttons are static, so every GameScreen shares them; each constructor replaces all
     * seven, and nullify clears two of them.
     */
    public static Interactive boob;
    public static Interactive hahab;
    public static Interactive rimb;
    public static Interactive quietb;
    public static Interactive laughb;
    public static Interactive applauseb;
    public static Interactive ovationb;
    private Image background;
    private Image menu;
    private Image rimshot1;
    private Image rimshot2;
    private Image splash;
    /**
     * update reads this to route input and paint reads it to pick an overlay; pause and resume
     * only move it between Running and Paused.
     */
    GameState state;
    /**
     * paint is the 20-point, centered, white text for the credits and network messages; paint2 is
     * the 100-point version used for the large Resume and Menu labels.
     */
    Paint paint;
    Paint paint2;
    private Image applause1, applause2;
    private Image boo1, boo2;
    private Image laugh1, laugh2;
    private Image haha1, haha2;
    private Image quiet1, quiet2;
    private Image rim1, rim2;
    private Image ovation1, ovation2;
    /**
     * Each animation alternates its two images over the ten frames added in the constructor, and
     * animate rewinds it when its frame number reaches 9.
     */
    private Animation appanim, laughanim, booanim, ovationanim, quietanim, hahaanim, rimanim;
    /**
     * This starts at construction, so the first running frame measures from when the screen was
     * built, including any time spent on the credits.
     */
    private long lastRunTime = System.nanoTime();
    /**
     * Time since the previous running frame, in units of 10 ms, recomputed in updateRunning.
     */
    private long elapsedTime = 0;

    /**
     * Only Running handles the sound buttons; the other three states draw a dimmed overlay in
     * paint.
     */
    enum GameState {
        Running, Paused, Credits, Nonetwork
    }

    /**
     * startMode 0 and 2 start Running and 1 starts Credits; any other value leaves state null, so
     * update does nothing and paint shows no overlay.
     */
    public GameScreen(Game game, int startMode) {
        super(game);
        if (startMode == 0)
            state = GameState.Running;
        if (startMode == 1)
            state = GameState.Credits;
        if (startMode == 2)
            state = GameState.Running;
        // Each button's coordinates are passed to drawImage as its x and y. The touch regions in
        // updateRunning are separate rectangles, so moving a button does not move where it is hit.
        applauseb = new Button(0, -40);
        hahab = new Button(0, 140);
        laughb = new Button(240, 140);
        rimb = new Button(120, 270);
        quietb = new Button(0, 400);
        boob = new Button(240, 400);
        ovationb = new Button(0, 540);
        // The images are copied from Assets here, so Assets must hold them before the constructor
        // runs; images assigned to Assets later never reach the animations.
        applause1 = Assets.applause1;
        applause2 = Assets.applause2;
        boo1 = Assets.boo1;
        boo2 = Assets.boo2;
        laugh1 = Assets.laugh1;
        laugh2 = Assets.laugh2;
        haha1 = Assets.haha1;
        haha2 = Assets.haha2;
        quiet1 = Assets.quiet1;
        quiet2 = Assets.quiet2;
        rim1 = Assets.rim1;
        rim2 = Assets.rim2;
        ovation1 = Assets.ovation1;
        ovation2 = Assets.ovation2;
        // Each animation gets ten frames of duration 20 that alternate its two images, and
        // animate's check for frame 9 depends on this count.
        appanim = new Animation();
        appanim.addFrame(applause1, 20);
        appanim.addFrame(applause2, 20);
        appanim.addFrame(applause1, 20);
        appanim.addFrame(applause2, 20);
        appanim.addFrame(applause1, 20);
        appanim.addFrame(applause2, 20);
        appanim.addFrame(applause1, 20);
        appanim.addFrame(applause2, 20);
        appanim.addFrame(applause1, 20);
        appanim.addFrame(applause2, 20);
        laughanim = new Animation();
        laughanim.addFrame(laugh1, 20);
        laughanim.addFrame(laugh2, 20);
        laughanim.addFrame(laugh1, 20);
        laughanim.addFrame(laugh2, 20);
        laughanim.addFrame(laugh1, 20);
        laughanim.addFrame(laugh2, 20);
        laughanim.addFrame(laugh1, 20);
        laughanim.addFrame(laugh2, 20);
        laughanim.addFrame(laugh1, 20);
        laughanim.addFrame(laugh2, 20);
        booanim = new Animation();
        booanim.addFrame(boo1, 20);
        booanim.addFrame(boo2, 20);
        booanim.addFrame(boo1, 20);
        booanim.addFrame(boo2, 20);
        booanim.addFrame(boo1, 20);
        booanim.addFrame(boo2, 20);
        booanim.addFrame(boo1, 20);
        booanim.addFrame(boo2, 20);
        booanim.addFrame(boo1, 20);
        booanim.addFrame(boo2, 20);
        ovationanim = new Animation();
        ovationanim.addFrame(ovation1, 20);
        ovationanim.addFrame(ovation2, 20);
        ovationanim.addFrame(ovation1, 20);
        ovationanim.addFrame(ovation2, 20);
        ovationanim.addFrame(ovation1, 20);
        ovationanim.addFrame(ovation2, 20);
        ovationanim.addFrame(ovation1, 20);
        ovationanim.addFrame(ovation2, 20);
        ovationanim.addFrame(ovation1, 20);
        ovationanim.addFrame(ovation2, 20);

        quietanim = new Animation();
        quietanim.addFrame(quiet1, 20);
        quietanim.addFrame(quiet2, 20);
        quietanim.addFrame(quiet1, 20);
        quietanim.addFrame(quiet2, 20);
        quietanim.addFrame(quiet1, 20);
        quietanim.addFrame(quiet2, 20);
        quietanim.addFrame(quiet1, 20);
        quietanim.addFrame(quiet2, 20);
        quietanim.addFrame(quiet1, 20);
        quietanim.addFrame(quiet2, 20);

        hahaanim = new Animation();
        hahaanim.addFrame(haha1, 20);
        hahaanim.addFrame(haha2, 20);
        hahaanim.addFrame(haha1, 20);
        hahaanim.addFrame(haha2, 20);
        hahaanim.addFrame(haha1, 20);
        hahaanim.addFrame(haha2, 20);
        hahaanim.addFrame(haha1, 20);
        hahaanim.addFrame(haha2, 20);
        hahaanim.addFrame(haha1, 20);
        hahaanim.addFrame(haha2, 20);

        rimanim = new Animation();
        rimanim.addFrame(rim1, 20);
        rimanim.addFrame(rim2, 20);
        rimanim.addFrame(rim1, 20);
        rimanim.addFrame(rim2, 20);
        rimanim.addFrame(rim1, 20);
        rimanim.addFrame(rim2, 20);
        rimanim.addFrame(rim1, 20);
        rimanim.addFrame(rim2, 20);
        rimanim.addFrame(rim1, 20);
        rimanim.addFrame(rim2, 20);

        appanim.resetFrameNum();
        booanim.resetFrameNum();
        laughanim.resetFrameNum();
        ovationanim.resetFrameNum();
        hahaanim.resetFrameNum();
        rimanim.resetFrameNum();
        quietanim.resetFrameNum();
        paint = new Paint();
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint2 = new Paint();
        paint2.setTextSize(100);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);

    }

    @Override
    public void update(float deltaTime) {
        // The events are fetched once per frame and shared by whichever handlers run below.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // Running is an else-if so that the touch that leaves the credits plays no sound. The
        // rest are separate ifs: when updateRunning switches to Nonetwork, updateNonetwork also
        // runs in this call with the same events.
        if (state == GameState.Credits) {
            updateCredits(touchEvents);
            // The handlers receive View.GONE or View.VISIBLE as the message code. Credits sends
            // GONE to both; Running sends VISIBLE to the first and GONE to the second. Paused and
            // Nonetwork frames send nothing, so whatever was last sent stays in effect.
            AndroidGame.admobHandler.sendEmptyMessage(View.GONE);
            AndroidGame.admobHandler2.sendEmptyMessage(View.GONE);
        } else if (state == GameState.Running) {
            updateRunning(touchEvents, deltaTime);
            AndroidGame.admobHandler.sendEmptyMessage(View.VISIBLE);
            AndroidGame.admobHandler2.sendEmptyMessage(View.GONE);
        }
        if (state == GameState.Paused)
            updatePaused(touchEvents);
        if (state == GameState.Nonetwork)
            updateNonetwork(touchEvents);

    }

    /**
     * Any event type ends the credits, whether down, up or another kind, and the events go no
     * further, so this touch triggers no button.
     */
    private void updateCredits(List<TouchEvent> touchEvents) {
        if (touchEvents.size() > 0)
            state = GameState.Running;
    }

    /**
     * A frame can hit several regions through several events. A button whose animation is still
     * playing ignores further touches until animate releases it, so its sound is not restarted
     * mid-animation.
     */
    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);

            // Only touch-down counts, so holding or dragging a finger does not retrigger a button,
            // and each region is tested independently.
            if (event.type == TouchEvent.TOUCH_DOWN) {
                // Because inBounds is strict, this region covers x from 1 to 478 and y from 1 to
                // 148.
                if (inBounds(event, 0, 0, 480, 150)
                        && !applauseb.isTouched()) {
                    Assets.applausesound.play(100);
                    appanim.resetFrameNum();
                    applauseb.setTouched(true);
                }
                // For 25, 165, 215, 150 this covers x 26 to 238 and y 166 to 313; the laugh region
                // to its right starts at x 266.
                if (inBounds(event, 25, 165, 215, 150)
                        && !hahab.isTouched()) {
                    Assets.hahasound.play(100);
                    hahaanim.resetFrameNum();
                    hahab.setTouched(true);
                }
                if (inBounds(event, 265, 165, 215, 150)
                        && !laughb.isTouched()) {
                    Assets.laughsound.play(100);
                    laughanim.resetFrameNum();
                    laughb.setTouched(true);
                }

                if (inBounds(event, 145, 295, 215, 150)
                        && !rimb.isTouched()) {
                    Assets.rimshotsound.play(100);
                    rimanim.resetFrameNum();
                    rimb.setTouched(true);
                }
                // Quiet first pauses the six other sounds and then plays its own, cutting off
                // whatever else was sounding.
                if (inBounds(event, 0, 425, 215, 150)
                        && !quietb.isTouched()) {
                    Assets.applausesound.pause();
                    Assets.laughsound.pause();
                    Assets.hahasound.pause();
                    Assets.boosound.pause();
                    Assets.rimshotsound.pause();
                    Assets.ovationsound.pause();
                    Assets.quietsound.play(100);
                    quietanim.resetFrameNum();
                    quietb.setTouched(true);
                }
                if (inBounds(event, 265, 425, 215, 150)
                        && !boob.isTouched()) {
                    Assets.boosound.play(100);
                    booanim.resetFrameNum();
                    boob.setTouched(true);
                }
                if (inBounds(event, 0, 565, 480, 150)
                        && !ovationb.isTouched()) {
                    Assets.ovationsound.play(100);
                    ovationanim.resetFrameNum();
                    ovationb.setTouched(true);
                }
            }
        }
        // Once state is Nonetwork, updateRunning no longer runs because update calls it only in
        // Running. This check therefore never restores Running, and the menu region is the only
        // way out.
        if (!NetworkChecker.isNetworked())
            state = GameState.Nonetwork;
        else if (NetworkChecker.isNetworked())
            state = GameState.Running;
        applauseb.update();
        boob.update();
        quietb.update();
        hahab.update();
        ovationb.update();
        laughb.update();
        rimb.update();
        // Dividing nanoseconds by 10,000,000 gives 10 ms units with truncation: a 33 ms frame
        // gives 3 and a 9 ms frame gives 0. lastRunTime is refreshed only here, so the first frame
        // after a pause counts the whole time spent paused.
        elapsedTime = (System.nanoTime() - lastRunTime) / 10000000;
        animate(elapsedTime);
        // This is taken after animate, so the time animate itself takes is left out of the next
        // measurement.
        lastRunTime = System.nanoTime();
    }

    /**
     * The test is strict on both ends and one pixel short on the far side: a point is inside only
     * when x < px < x + width - 1, and likewise for y. For 0, 0, 480, 150, px = 0 and px = 479 are
     * outside, while 1 and 478 are inside.
     */
    static boolean inBounds(TouchEvent event, int x, int y, int width,
                             int height) {
        if (event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    /**
     * This handler acts only on touch-up. The top band (y 1 to 238) resumes, except in a corner
     * where x and y are both 1 to 33. The bottom band (y 241 to 478) goes to the menu. Rows 239
     * and 240 do neither. Both bands accept x from 1 to 798.
     */
    private void updatePaused(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {
                if (inBounds(event, 0, 0, 800, 240)
                        && !inBounds(event, 0, 0, 35, 35)) {
                    // resume acts only while Paused, so a second top-band event in the same list
                    // changes nothing.
                    resume();
                }
                if (inBounds(event, 0, 240, 800, 240)) {
                    // nullify runs before the switch; goToMenu builds a MainMenuScreen and passes
                    // it to game.setScreen. The loop still checks any later events in the list.
                    nullify();
                    goToMenu();
                }

            }
        }
    }

    /**
     * Only the bottom band responds, matching the MENU label drawn at y 360; touches anywhere else
     * are ignored.
     */
    private void updateNonetwork(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {

                if (inBounds(event, 0, 240, 800, 240)) {
                    nullify();
                    goToMenu();


                }
            }
        }
    }

    /**
     * paint runs in every state, so the buttons stay visible under the overlays, and their
     * animations freeze outside Running because animate is called only from updateRunning. Drawing
     * order is background, then buttons, then overlay, so the overlay's dimming covers everything
     * beneath it.
     */
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.background, 0, 0);


        if (applauseb.isTouched()) {
            g.drawImage(appanim.getImage(), applauseb.getCenterX(),
                    applauseb.getCenterY());
        }
        if (boob.isTouched()) {
            g.drawImage(booanim.getImage(), boob.getCenterX(),
                    boob.getCenterY());

        }
        if (laughb.isTouched()) {
            g.drawImage(laughanim.getImage(), laughb.getCenterX(),
                    laughb.getCenterY());

        }
        if (quietb.isTouched()) {
            g.drawImage(quietanim.getImage(), quietb.getCenterX(),
                    quietb.getCenterY());

        }
        if (ovationb.isTouched()) {
            g.drawImage(ovationanim.getImage(), ovationb.getCenterX(),
                    ovationb.getCenterY());
        }
        if (rimb.isTouched()) {
            g.drawImage(rimanim.getImage(), rimb.getCenterX(),
                    rimb.getCenterY());
        }
        if (hahab.isTouched()) {
            g.drawImage(hahaanim.getImage(), hahab.getCenterX(),
                    hahab.getCenterY());

        }
        // Idle images are read from Assets when drawn, while the animations hold the images copied
        // in the constructor.
        if (!applauseb.isTouched()) {
            g.drawImage(Assets.applause1, applauseb.getCenterX(),
                    applauseb.getCenterY());

        }
        if (!laughb.isTouched()) {
            g.drawImage(Assets.laugh1, laughb.getCenterX(),
                    laughb.getCenterY());

        }
        if (!boob.isTouched()) {
            g.drawImage(Assets.boo1, boob.getCenterX(),
                    boob.getCenterY());

        }
        if (!quietb.isTouched()) {
            g.drawImage(Assets.quiet1, quietb.getCenterX(),
                    quietb.getCenterY());

        }
        if (!ovationb.isTouched()) {
            g.drawImage(Assets.ovation1, ovationb.getCenterX(),
                    ovationb.getCenterY());
        }
        if (!rimb.isTouched()) {
            g.drawImage(Assets.rim1, rimb.getCenterX(),
                    rimb.getCenterY());
        }
        if (!hahab.isTouched()) {
            g.drawImage(Assets.haha1, hahab.getCenterX(),
                    hahab.getCenterY());
        }


        // Only one overlay can show because state holds a single value, and a null state shows
        // none.
        if (state == GameState.Credits)
            drawCreditsUI();
        if (state == GameState.Paused)
            drawPausedUI();
        if (state == GameState.Nonetwork)
            drawNonetworkUI();

    }

    /**
     * For each button, an animation whose frame number has reached 9 (the tenth frame) is rewound
     * and its button released, so paint shows the idle image and the next touch can replay it.
     * Otherwise a touched button's animation advances by elapsedTime. The check comes before the
     * advance, so the frame that reaches 9 stays on screen until the following animate call.
     */
    public void animate(long elapsedTime) {
        if (appanim.getFrameNum() >= 9) {
            appanim.resetFrameNum();
            applauseb.setTouched(false);
        }
        if (applauseb.isTouched()) {
            appanim.update(elapsedTime);

        }
        if (laughanim.getFrameNum() >= 9) {
            laughanim.resetFrameNum();
            laughb.setTouched(false);
        }
        if (laughb.isTouched()) {
            laughanim.update(elapsedTime);
        }
        if (booanim.getFrameNum() >= 9) {
            booanim.resetFrameNum();
            boob.setTouched(false);
        }
        if (boob.isTouched()) {
            booanim.update(elapsedTime);
        }
        if (ovationanim.getFrameNum() >= 9) {
            ovationanim.resetFrameNum();
            ovationb.setTouched(false);
        }
        if (ovationb.isTouched()) {
            ovationanim.update(elapsedTime);
        }
        if (rimanim.getFrameNum() >= 9) {
            rimanim.resetFrameNum();
            rimb.setTouched(false);
        }
        if (rimb.isTouched()) {
            rimanim.update(elapsedTime);
        }
        if (quietanim.getFrameNum() >= 9) {
            quietanim.resetFrameNum();
            quietb.setTouched(false);
        }
        if (quietb.isTouched()) {
            quietanim.update(elapsedTime);
        }
        if (hahaanim.getFrameNum() >= 9) {
            hahaanim.resetFrameNum();
            hahab.setTouched(false);
        }
        if (hahab.isTouched()) {
            hahaanim.update(elapsedTime);
        }
    }

    /**
     * This clears the 20-point paint and the applause and laugh buttons, then asks the JVM to
     * collect garbage, which System.gc only requests. A new GameScreen recreates both buttons in
     * its constructor.
     */
    private void nullify() {
        paint = null;
        laughb = null;
        applauseb = null;
        System.gc();
    }

    /**
     * The screen is dimmed with black at alpha 155 of 255, then each line is centered on x 240 in
     * the 20-point paint, stepping down 20 to 40 pixels per line.
     */
    private void drawCreditsUI() {
        Graphics g = game.getGraphics();

        g.drawARGB(155, 0, 0, 0);
        g.drawString("-=CREDITS=-", 240, 20, paint);
        g.drawString("Graphics copyright 2013", 240, 70, paint);
        g.drawString("Jordan Ellis, all rights reserved.", 240, 100, paint);
        g.drawString("All sounds are public domain except as noted:", 240, 150, paint);
        g.drawString("'Laughing_Audience.wav' sound by", 240, 180, paint);
        g.drawString("'soundfan courtesy of FreeSound.org*", 240, 210, paint);
        g.drawString("'Crowd_Booing.wav' sound by", 240, 250, paint);
        g.drawString("soundfan courtesy of FreeSound.org*", 240, 280, paint);
        g.drawString("'Approx_800_laugh_1.wav' sound", 240, 320, paint);
        g.drawString("by audiobuff courtesy of FreeSound.org*", 240, 350, paint);
        g.drawString("*Used under the Creative Commons", 240, 390, paint);
        g.drawString("Attribution 3.0 license ", 240, 410, paint);
        g.drawString("(http://creativecommons.org/licenses/by/3.0/)", 240, 440, paint);


    }

    /**
     * Each label sits inside the band updatePaused tests: Resume at y 165 in the top band, Menu at
     * y 360 in the bottom band.
     */
    private void drawPausedUI() {
        Graphics g = game.getGraphics();


        g.drawARGB(155, 0, 0, 0);
        g.drawString("Resume", 240, 165, paint2);
        g.drawString("Menu", 240, 360, paint2);

    }

    /**
     * The dimming matches the other overlays, and MENU at y 360 lies in the only band
     * updateNonetwork accepts.
     */
    private void drawNonetworkUI() {
        Graphics g = game.getGraphics();

        g.drawARGB(155, 0, 0, 0);
        g.drawString("This app is the ad supported version", 240, 125, paint);
        g.drawString("and requires a network connection", 240, 155, paint);
        g.drawString("Please restore network connectivity", 240, 185, paint);
        g.drawString("or consider purchasing the paid version", 240, 215, paint);
        g.drawString("MENU", 240, 360, paint2);

    }

    /**
     * Only Running becomes Paused. Credits, Nonetwork, an already paused state and a null state
     * are left unchanged, so backButton does nothing in them.
     */
    @Override
    public void pause() {
        if (state == GameState.Running)
            state = GameState.Paused;

    }

    /**
     * This undoes pause and nothing else; any state other than Paused is left unchanged.
     */
    @Override
    public void resume() {
        if (state == GameState.Paused)
            state = GameState.Running;

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {
        pause();
    }

    private void goToMenu() {
        game.setScreen(new MainMenuScreen(game));
    }

}
