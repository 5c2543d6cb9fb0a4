/*
 * Handle to a loaded image: its size, its pixel format, and dispose to release it.
 */
package com.obtavio.framework;

public interface Image {
    public int getWidth();

    public int getHeight();

    public Graphics.ImageFormat getFormat();

    public void dispose();
}
