/*
 * Drawing-surface contract. It loads images in one of three pixel formats, clears or fills the
 * surface, draws lines, rectangles, images and text styled by an Android Paint, and reports the
 * surface width and height.
 */
package com.obtavio.framework;

import android.graphics.Paint;

public interface Graphics {
    public enum ImageFormat {
        ARGB8888, ARGB4444, RGB565,
    }

    public Image newImage(String fileName, ImageFormat format);

    public void clearScreen(int color);

    public void drawARGB(int a, int r, int g, int b);

    public void drawLine(int x, int y, int x2, int y2, int color);

    public void drawRect(int x, int y, int width, int height, int color);

    public void drawImage(Image Image, int x, int y, int srcX, int srcY,
                          int dstWidth, int dstHeight);

    public void drawImage(Image Image, int x, int y);

    public void drawString(String Text, int x, int y, Paint PaintObject);

    public int getWidth();

    public int getHeight();
}
