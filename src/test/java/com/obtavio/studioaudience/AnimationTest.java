/*
 * Drives Animation through three frames of 20 each and checks the frame against accumulated time:
 * 19 stays on frame 0, 20 reaches frame 1, 45 lands on frame 2, and 545 still holds frame 2
 * instead of wrapping.
 */
package com.obtavio.studioaudience;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnimationTest {

    @Test
    public void frameFollowsTheTimeStaysOnTheLastAndResets() {
        Animation animation = new Animation();
        animation.addFrame(null, 20);
        animation.addFrame(null, 20);
        animation.addFrame(null, 20);
        animation.update(19);
        assertEquals(0, animation.getFrameNum());
        animation.update(1);
        assertEquals(1, animation.getFrameNum());
        animation.update(25);
        assertEquals(2, animation.getFrameNum());
        animation.update(500);
        assertEquals(2, animation.getFrameNum());
        // After the reset the count starts over, so 19 gives frame 0 again.
        animation.resetFrameNum();
        animation.update(19);
        assertEquals(0, animation.getFrameNum());
    }
}
