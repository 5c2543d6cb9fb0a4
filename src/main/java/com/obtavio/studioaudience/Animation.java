/*
 * Steps through a fixed list of frames as update adds elapsed time, storing each frame with the
 * cumulative time at which it ends.
 */
package com.obtavio.studioaudience;

import com.obtavio.framework.Image;

import java.util.ArrayList;

/**
 * Frames shown one after another, each for its duration in hundredths of a second; past the end
 * of the last frame the animation stays on it.
 */
public class Animation {
    private final ArrayList<AnimFrame> frames = new ArrayList<AnimFrame>();
    private int currentFrame;
    private long animTime;
    private long totalDuration;

    public void addFrame(Image image, long duration) {
        totalDuration += duration;
        // Frames of 10 and 20 get end times 10 and 30.
        frames.add(new AnimFrame(image, totalDuration));
    }

    public void update(long elapsedTime) {
        animTime += elapsedTime;
        // One large update may skip several frames: with end times 10 and 30, a time of 35 runs
        // the index straight to the last frame, which it then keeps.
        while (currentFrame < frames.size() - 1 && animTime >= frames.get(currentFrame).endTime)
            currentFrame++;
    }

    public Image getImage() {
        // With no frame added this throws IndexOutOfBoundsException.
        return frames.get(currentFrame).image;
    }

    public int getFrameNum() {
        return currentFrame;
    }

    public void resetFrameNum() {
        currentFrame = 0;
        animTime = 0;
    }

    private static class AnimFrame {
        final Image image;
        final long endTime;

        AnimFrame(Image image, long endTime) {
            this.image = image;
            this.endTime = endTime;
        }
    }
}
