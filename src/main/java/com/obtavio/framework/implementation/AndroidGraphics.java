/*
 * Implements the drawing calls the screens make each frame, all of which paint through one Canvas
 * onto the frame buffer bitmap that the render view later posts. newImage decodes an asset into an
 * AndroidImage: it asks the decoder for the requested config and records the config it actually
 * got.
 */
package com.obtavio.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.obtavio.framework.Graphics;
import com.obtavio.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on a Canvas over the frame buffer and decodes images from the assets.
 */
public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    Paint paint;
    /**
     * Reused by every drawImage call rather than allocated on each draw.
     */
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        this.paint = new Paint();
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        Options options = new Options();
        // Any other format, null included, asks for ARGB_8888.
        if (format == ImageFormat.RGB565)
            options.inPreferredConfig = Config.RGB_565;
        else if (format == ImageFormat.ARGB4444)
            options.inPreferredConfig = Config.ARGB_4444;
        else
            options.inPreferredConfig = Config.ARGB_8888;

        Bitmap bitmap = null;
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // reported below
        }
        // An IOException, such as a missing asset, and a stream the decoder can't read both end
        // here, with the file named in the message.
        if (bitmap == null)
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");

        // The decoder may give another config than the one asked for.
        if (bitmap.getConfig() == Config.RGB_565)
            format = ImageFormat.RGB565;
        else if (bitmap.getConfig() == Config.ARGB_4444)
            format = ImageFormat.ARGB4444;
        else
            format = ImageFormat.ARGB8888;
        return new AndroidImage(bitmap, format);
    }

    @Override
    public void clearScreen(int color) {
        // Only the low 24 bits count and the result is opaque: Color.RED, 0xFFFF0000, gives 255,
        // 0, 0.
        canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        // One Paint serves every call, so each call sets the color it needs; drawRect also forces
        // the fill style.
        paint.setColor(color);
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        // Right and bottom are exclusive: x 10 with width 5 fills columns 10 to 14.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawImage(Image Image, int x, int y, int srcX, int srcY,
                          int dstWidth, int dstHeight) {
        // Source and destination share the same width and height, so the region is copied
        // unscaled: a 10 x 10 source at 60, 60 lands on 400..409, 400..409.
        srcRect.set(srcX, srcY, srcX + dstWidth, srcY + dstHeight);
        dstRect.set(x, y, x + dstWidth, y + dstHeight);
        canvas.drawBitmap(((AndroidImage) Image).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawImage(Image Image, int x, int y) {
        canvas.drawBitmap(((AndroidImage) Image).bitmap, x, y, null);
    }

    @Override
    public void drawString(String Text, int x, int y, Paint PaintObject) {
        // y is the text baseline, so the glyphs sit above it.
        canvas.drawText(Text, x, y, PaintObject);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }
}
