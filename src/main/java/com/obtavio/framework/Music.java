/*
 * Controls a longer audio track: play, pause, stop, rewind, looping and volume, plus state queries
 * and dispose.
 */
package com.obtavio.framework;

public interface Music {
    public void play();

    public void stop();

    public void pause();

    public void seekBegin();

    public void setLooping(boolean looping);

    public void setVolume(float volume);

    public boolean isPlaying();

    public boolean isStopped();

    public boolean isLooping();

    public void dispose();
}
