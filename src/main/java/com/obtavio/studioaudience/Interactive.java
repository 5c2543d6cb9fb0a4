/*
 * Holds the state shared by touchable soundboard elements, a center position and a touched flag,
 * as plain getters and setters that other code sets and reads.
 */
package com.obtavio.studioaudience;

/**
 * Something on the soundboard that can be touched: its draw position and whether it is touched.
 */
public class Interactive {
    private int centerX, centerY;
    private boolean touched;

    /**
     * Called once a running frame; a plain Interactive has nothing to advance.
     */
    public void update() {
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }
}
