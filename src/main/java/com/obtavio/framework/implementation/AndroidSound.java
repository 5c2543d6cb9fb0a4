/*
 * Plays one loaded sound through the shared SoundPool at equal left and right volume, and keeps
 * the last stream id for pause and resume.
 */
package com.obtavio.framework.implementation;

import android.media.SoundPool;

import com.obtavio.framework.Sound;

/**
 * A sound loaded into the SoundPool; pause and resume act on the stream that play last started.
 */
public class AndroidSound implements Sound {
    int soundId;
    int streamId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    @Override
    public void play(float volume) {
        // Priority 0, no loop and normal rate; a failed play returns stream id 0.
        streamId = soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    @Override
    public void pause() {
        soundPool.pause(streamId);
    }

    @Override
    public void resume() {
        soundPool.resume(streamId);
    }

    @Override
    public void dispose() {
        soundPool.unload(soundId);
    }
}
