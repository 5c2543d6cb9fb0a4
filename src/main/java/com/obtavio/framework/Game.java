/*
 * Single access point to input, files, graphics and audio, and holder of the current, active and
 * initial screens.
 */
package com.obtavio.framework;

public interface Game {
    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();

    public Audio getAudio();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getInitScreen();
}
