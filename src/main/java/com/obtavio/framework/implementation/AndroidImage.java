/*
 * Wraps one decoded bitmap so screens can ask its size and format; AndroidGraphics reads the
 * bitmap field directly when drawing it.
 */
package com.obtavio.framework.implementation;

import android.graphics.Bitmap;

import com.obtavio.framework.Graphics.ImageFormat;
import com.obtavio.framework.Image;

/**
 * A decoded Bitmap and the format it was decoded in.
 */
public class AndroidImage implements Image {
    Bitmap bitmap;
    ImageFormat format;

    public AndroidImage(Bitmap bitmap, ImageFormat format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public ImageFormat getFormat() {
        return format;
    }

    @Override
    public void dispose() {
        // A recycled bitmap can't be drawn, so the image must not be drawn after dispose.
        bitmap.recycle();
    }
}
