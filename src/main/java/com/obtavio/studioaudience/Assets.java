/*
 * Static holders for images and sounds shared across screens. load assigns only splash, decoding
 * splash.png as RGB565 through the game's Graphics. The other fields stay null unless other code
 * sets them. GameScreen copies several of them in its constructor, so they must be set before that
 * screen is built.
 */
package com.obtavio.studioaudience;

import com.obtavio.framework.Graphics.ImageFormat;
import com.obtavio.framework.Image;
import com.obtavio.framework.Sound;

public class Assets {
    public static Image applause1, applause2;
    public static Image laugh1, laugh2;
    public static Image boo1, boo2;
    public static Image menu;
    public static Image splash;
    public static Image background;
    public static Image ovation1, ovation2;
    public static Image quiet1, quiet2;
    public static Image rimshot1, rimshot2;
    public static Image rim1, rim2;
    public static Image haha1, haha2;
    public static Sound applausesound;
    public static Sound boosound;
    public static Sound laughsound;
    public static Sound hahasound;
    public static Sound quietsound;
    public static Sound ovationsound;
    public static Sound rimshotsound;


    public static void load(MainGame game) {
        splash = game.getGraphics().newImage("splash.png", ImageFormat.RGB565);
    }
}
