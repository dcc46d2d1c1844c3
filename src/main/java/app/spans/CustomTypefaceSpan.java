/*
 * Applies a given Typeface to spanned text, both when measuring and when drawing, so measured
 * width matches rendering. Style bits that the text's previous typeface had but the new one lacks
 * are faked on the paint.
 */
package app.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import org.jetbrains.annotations.NotNull;

/**
 * Spans a custom {@link Typeface} onto the {@link TextView}.
 */
public final class CustomTypefaceSpan extends TypefaceSpan {

  @NotNull
  public final Typeface typeface;

  /**
   * Spans a custom {@link Typeface} onto the {@link TextView}.
   */
  public CustomTypefaceSpan(@NotNull Typeface customTypeface) {
    super("");
    this.typeface = customTypeface;
  }

  public final void applyCustomTypeface(@NotNull Paint paint) {
    Typeface oldTypeface = paint.getTypeface();
    // A paint with no typeface counts as NORMAL, so nothing gets faked.
    int oldStyle = oldTypeface == null ? Typeface.NORMAL : oldTypeface.getStyle();
    // Example: a previous bold-italic style (3) with a bold typeface (1) gives 3 & ~1 = 2, so only
    // italic is faked, by skewing.
    int newTypefaceStyle = oldStyle & ~this.typeface.getStyle();
    if ((newTypefaceStyle & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }

    if ((newTypefaceStyle & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25F);
    }

    paint.setTypeface(this.typeface);
  }

  @Override
  public void updateDrawState(@NotNull TextPaint drawState) {
    this.applyCustomTypeface(drawState);
  }

  @Override
  public void updateMeasureState(@NotNull TextPaint paint) {
    this.applyCustomTypeface(paint);
  }
}
