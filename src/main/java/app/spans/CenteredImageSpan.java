/*
 * Shows a drawable resource inline in text. In draw, it shifts the drawable vertically using the
 * font's metrics. getSize reports only the drawable's width and copies the paint's own font
 * metrics, so the line keeps the text's height instead of growing to the drawable's.
 */
package app.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ImageSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link ImageSpan} which is vertically centered to the text baseline.
 */
public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NotNull final Context context, final int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(@NotNull final Canvas canvas,
                     final CharSequence text,
                     final int start,
                     final int end,
                     final float x,
                     final int top,
                     final int y,
                     final int bottom,
                     @NotNull final Paint paint) {
        // Saving and restoring the canvas keeps the translation from moving anything drawn on it
        // afterward.
        canvas.save();
        final int drawableHeight = getDrawable().getIntrinsicHeight();
        final int fontAscent = paint.getFontMetricsInt().ascent;
        final int fontDescent = paint.getFontMetricsInt().descent;
        // Starts from the drawable's bottom aligned to the line bottom, then shifts by half the
        // difference between the drawable height and the font height (descent minus a negative
        // ascent). Example: bottom 100, bounds bottom 20, height 20, ascent -30 and descent 10
        // give 80 + (20 - 10 - 30) / 2 = 70.
        final int transY = bottom - getDrawable().getBounds().bottom +
                (drawableHeight - fontDescent + fontAscent) / 2;
        canvas.translate(x, transY);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NotNull final Paint paint,
                       final CharSequence text,
                       final int start,
                       final int end,
                       @Nullable final Paint.FontMetricsInt fontMetricsInt) {
        final Rect drawableBoundsRect = getDrawable().getBounds();

        // Copy the paint's font metrics when they are requested
        if (fontMetricsInt != null) {
            final Paint.FontMetricsInt paintFontMetrics = paint.getFontMetricsInt();
            fontMetricsInt.ascent = paintFontMetrics.ascent;
            fontMetricsInt.descent = paintFontMetrics.descent;
            fontMetricsInt.top = paintFontMetrics.top;
            fontMetricsInt.bottom = paintFontMetrics.bottom;
        }

        return drawableBoundsRect.right;
    }
}
