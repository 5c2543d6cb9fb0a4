/*
 * Runs on the render thread each frame: it shows banner 2, hides banner 1, then switches to a
 * GameScreen on a touch up in one of two regions, passing 0 or 1 to tell the two apart.
 */
package com.obtavio.studioaudience;

import android.app.Activity;
import android.view.View;

import com.obtavio.framework.Game;
import com.obtavio.framework.Input.TouchEvent;
import com.obtavio.framework.Screen;
import com.obtavio.framework.implementation.AndroidGame;

import java.util.List;

/**
 * The menu: a touch up on PLAY opens the soundboard, on CREDITS the credits over it.
 */
public class MainMenuScreen extends Screen {

    public MainMenuScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        // Draining the queue every frame keeps old touches from reaching the next screen.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Sent every frame; the main thread applies the messages in order.
        AndroidGame.admobHandler.sendEmptyMessage(View.GONE);
        AndroidGame.admobHandler2.sendEmptyMessage(View.VISIBLE);

        for (TouchEvent event : touchEvents) {
            if (event.type != TouchEvent.TOUCH_UP)
                continue;
            if (GameScreen.inBounds(event, 40, 380, 400, 140)) {
                game.setScreen(new GameScreen(game, 0));
                // setScreen has already disposed this screen, so the remaining events are left
                // alone.
                return;
            }
            if (GameScreen.inBounds(event, 40, 560, 400, 140)) {
                game.setScreen(new GameScreen(game, 1));
                return;
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        game.getGraphics().drawImage(Assets.menu, 0, 0);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Closes the app.
     */
    @Override
    public void backButton() {
        ((Activity) game).finish();
    }
}
