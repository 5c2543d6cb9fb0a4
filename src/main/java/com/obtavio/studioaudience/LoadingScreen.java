/*
 * Fills the shared Assets fields with every menu, background and audience-reaction image and every
 * reaction sound in one update call, then hands control to the main menu screen. Until that switch
 * happens, paint draws Assets.splash, which this screen never assigns, so it has to be set before
 * this screen is drawn.
 */
package com.obtavio.studioaudience;

import com.obtavio.framework.Game;
import com.obtavio.framework.Graphics;
import com.obtavio.framework.Graphics.ImageFormat;
import com.obtavio.framework.Screen;

public class LoadingScreen extends Screen {
    
    public LoadingScreen(Game game) {
        super(game);
    }
    @Override
    public void update(float deltaTime) {
    	
        Graphics g = game.getGraphics();
        // The full-screen menu and background images use RGB565, which has no alpha channel; the
        // reaction overlays below use ARGB4444, which keeps transparency.
        Assets.menu = g.newImage("menu.png", ImageFormat.RGB565);
        Assets.background = g.newImage("audience.png", ImageFormat.RGB565); 
        Assets.laugh1 = g.newImage("laugh1.png", ImageFormat.ARGB4444);
        Assets.laugh2 = g.newImage("laugh2.png", ImageFormat.ARGB4444);
        Assets.applause1 = g.newImage("app1.png", ImageFormat.ARGB4444);
        Assets.applause2 = g.newImage("app2.png", ImageFormat.ARGB4444);
        Assets.boo1 = g.newImage("boo1.png", ImageFormat.ARGB4444);
        Assets.boo2 = g.newImage("boo2.png", ImageFormat.ARGB4444);
        Assets.haha1 = g.newImage("haha1.png", ImageFormat.ARGB4444);
        Assets.haha2 = g.newImage("haha2.png", ImageFormat.ARGB4444);
        Assets.ovation1 = g.newImage("ovation1.png", ImageFormat.ARGB4444);
        Assets.ovation2 = g.newImage("ovation2.png", ImageFormat.ARGB4444);
        Assets.quiet1 = g.newImage("quiet1.png", ImageFormat.ARGB4444);
        Assets.quiet2 = g.newImage("quiet2.png", ImageFormat.ARGB4444);
        Assets.rim1 = g.newImage("rim1.png", ImageFormat.ARGB4444);
        Assets.rim2 = g.newImage("rim2.png", ImageFormat.ARGB4444);
        
        

        
        // Sounds are created through the game's audio object rather than graphics, one per
        // reaction type.
        Assets.applausesound = game.getAudio().createSound("applausesound.wav");
        Assets.laughsound = game.getAudio().createSound("laughsound.wav");
        Assets.boosound = game.getAudio().createSound("boosound.wav");
        Assets.quietsound = game.getAudio().createSound("quietsound.wav");  
        Assets.rimshotsound = game.getAudio().createSound("rimshot.wav");
        Assets.ovationsound = game.getAudio().createSound("ovationsound.wav");
        // The field hahasound is loaded from smalllaughsound.wav, so the file name does not follow
        // the field name.
        Assets.hahasound = game.getAudio().createSound("smalllaughsound.wav");
        
        
        
        
        // The switch comes last so every Assets field above is assigned before MainMenuScreen can
        // read it.
        game.setScreen(new MainMenuScreen(game));
    }
    @Override
    public void paint(float deltaTime) {
       Graphics g = game.getGraphics();
       g.drawImage(Assets.splash, 0, 0);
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
	@Override
	public void backButton() {
		
	}
}
