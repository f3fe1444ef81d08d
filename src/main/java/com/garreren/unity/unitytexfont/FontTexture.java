/*
 * Measures the string with a white anti-aliased TextPaint and wraps it into a StaticLayout at
 * construction. It reports text and texture sizes clipped to the given maximums. render draws the
 * layout into a bitmap and uploads it to this GL texture id. setEdge widens the texture by the
 * outline on each side, and the ready flag lets a caller mark which textures need rendering.
 */
package com.garreren.unity.unitytexfont;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * One text laid out for one of the game's GL textures: white, with an optional outline, drawn and
 * uploaded by render().
 */
public class FontTexture
{
    private int mTextureID;
    private int mMaxWidthPixels;
    private int mMaxHeightPixels;
    private TextPaint mPaint;
    private StaticLayout mLayout;
    /**
     * Outline width in pixels; 0 draws no outline.
     */
    private float mEdge = 0;
    private boolean mReady = false;

    public FontTexture(int textureID, String text, String fontName, int fontSize, boolean isBold, boolean isItalic, int alignment, int maxWidthPixels, int maxHeightPixels, boolean isSingleline)
    {
        mTextureID = textureID;
        mMaxWidthPixels = maxWidthPixels;
        mMaxHeightPixels = maxHeightPixels;

        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(fontSize);
        mPaint.setTypeface(UnityTexFont.getInstance().getTypeface(fontName, isBold, isItalic));
        mPaint.setColor(Color.WHITE);

        // Unity's TextAlignment: 0 left, 1 center, 2 right
        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        if (alignment == 1)
        {
            align = Layout.Alignment.ALIGN_CENTER;
        }
        else if (alignment == 2)
        {
            align = Layout.Alignment.ALIGN_OPPOSITE;
        }

        // The layout is as wide as the unwrapped text but no wider than the maximum, so longer
        // text wraps at the cap.
        int width = Math.min((int) Math.ceil(Layout.getDesiredWidth(text, mPaint)), maxWidthPixels);
        // The width is kept at 1 or more, so empty text still gets a positive layout width.
        mLayout = StaticLayout.Builder.obtain(text, 0, text.length(), mPaint, Math.max(width, 1))
                .setAlignment(align)
                .setIncludePad(false)
                .setMaxLines(isSingleline ? 1 : Integer.MAX_VALUE)
                .build();
    }

    public int getTextWidth()
    {
        return mLayout.getWidth();
    }

    public int getTextHeight()
    {
        // The height is clipped to the maximum, so lines beyond it fall outside the texture.
        return Math.min(mLayout.getHeight(), mMaxHeightPixels);
    }

    public int getTextureWidth()
    {
        // The outline adds its rounded-up width on both sides and stays within the maximum; an
        // edge of 2.5 adds 6.
        return Math.min(getTextWidth() + 2 * getEdgePixels(), mMaxWidthPixels);
    }

    public int getTextureHeight()
    {
        return Math.min(getTextHeight() + 2 * getEdgePixels(), mMaxHeightPixels);
    }

    public void setEdge(float width)
    {
        mEdge = width;
    }

    public void setReady()
    {
        mReady = true;
    }

    public boolean isReady()
    {
        return mReady;
    }

    public void render()
    {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getTextureWidth(), 1), Math.max(getTextureHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the edge keeps the left and top outline inside the bitmap.
        canvas.translate(getEdgePixels(), getEdgePixels());

        if (mEdge > 0)
        {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // A stroke is centred on each glyph's outline, so doubling it lets mEdge reach outside
            // the glyph; the fill drawn next covers the inner half.
            mPaint.setStrokeWidth(mEdge * 2);
            mPaint.setColor(Color.BLACK);
            mLayout.draw(canvas);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
        }
        mLayout.draw(canvas);

        // A GL context must be current on this thread, and the texture stays bound afterwards.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureID);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    private int getEdgePixels()
    {
        return (int) Math.ceil(mEdge);
    }
}
