/*
 * Short sound effect played at a chosen volume, which can be paused, resumed and disposed.
 */
package com.obtavio.framework;

public interface Sound {
    public void play(float volume);

    public void dispose();

    public void pause();

    public void resume();
}
