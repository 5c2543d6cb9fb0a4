/*
 * Builds the game's sounds and music from asset files: createSound loads the file into the one
 * shared SoundPool and wraps the id it returns, while createMusic hands an asset descriptor to a
 * new AndroidMusic.
 */
package com.obtavio.framework.implementation;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.obtavio.framework.Audio;
import com.obtavio.framework.Music;
import com.obtavio.framework.Sound;

import java.io.IOException;

/**
 * Effects share one SoundPool; each music track has a MediaPlayer of its own.
 */
public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Lets the hardware volume keys change the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 streams, counted over all loaded sounds, play at the same time.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music createMusic(String file) {
        try {
            return new AndroidMusic(assets.openFd(file));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + file + "'");
        }
    }

    @Override
    public Sound createSound(String file) {
        try {
            return new AndroidSound(soundPool, soundPool.load(assets.openFd(file), 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + file + "'");
        }
    }
}
