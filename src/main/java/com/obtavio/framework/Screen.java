/*
 * Base class for screens. It keeps the owning Game and declares per-frame update and paint,
 * lifecycle callbacks and a back-button callback.
 */
package com.obtavio.framework;

public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    public abstract void backButton();
}
