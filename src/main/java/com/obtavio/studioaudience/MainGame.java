/*
 * Gives AndroidGame its first screen; Assets.load runs here, after onCreate has built every
 * service and before the LoadingScreen exists.
 */
package com.obtavio.studioaudience;

import com.obtavio.framework.Screen;
import com.obtavio.framework.implementation.AndroidGame;

/**
 * The launcher activity: loads the splash, then starts on the LoadingScreen.
 */
public class MainGame extends AndroidGame {

    @Override
    public Screen getInitScreen() {
        Assets.load(this);
        return new LoadingScreen(this);
    }
}
