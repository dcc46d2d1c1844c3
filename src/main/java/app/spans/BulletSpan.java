/*
 * Draws a filled circular bullet in a paragraph's leading margin and reserves space for it there.
 * The bullet is drawn only on the span's first line, so wrapped lines are indented without a
 * second bullet.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A span to use when doing {@code TextView#setText()}. This adds a circle bullet to line start.
 */
public final class BulletSpan implements LeadingMarginSpan {

  public Path circlePath = null;
  public final int radius;
  public final int gapWidth;

  public BulletSpan(int radius, int gapWidth, int reserved, int defaultsMask) {
    // Set bits in defaultsMask select the default radius and gap width
    int actualRadius = (defaultsMask & 1) != 0 ? 6 : radius;
    int actualGapWidth = (defaultsMask & 2) != 0 ? 48 : gapWidth;
    this.radius = actualRadius;
    this.gapWidth = actualGapWidth;
  }

  @Override
  public void drawLeadingMargin(
      @NotNull Canvas canvas, @NotNull Paint paint, int offsetX, int dir, int leadTop,
      int lead, int bottom, @NotNull CharSequence text, int leadStart, int start,
      boolean last, @Nullable Layout layout) {
    Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
    // A line gets a bullet only when its start offset equals the span start, and text that is not
    // Spanned never gets one.
    boolean firstLeadingMarginSpan = spanned != null && spanned.getSpanStart(this) == leadStart;
    if (firstLeadingMarginSpan) {
      Paint.Style oldStyle = paint.getStyle();
      paint.setStyle(Paint.Style.FILL);

      // With a layout, the bullet's center sits two radii above that line's baseline. Without a
      // layout, it is centered between the top and bottom passed in.
      float yPos = layout != null
          ? layout.getLineBaseline(layout.getLineForOffset(leadStart)) - radius * 2f
          : (leadTop + bottom) / 2f;

      // dir is -1 for right-to-left text, so the center lands one radius inward from the margin
      // edge on either side.
      float xPos = offsetX + dir * radius;

      if (canvas.isHardwareAccelerated()) {
        // The circle path is built once around the origin and reused, then translated to the
        // bullet position.
        if (circlePath == null) {
          circlePath = new Path();
          circlePath.addCircle(0f, 0f, radius, Path.Direction.CW);
        }

        canvas.save();
        canvas.translate(xPos, yPos);
        if (circlePath != null) {
          canvas.drawPath(circlePath, paint);
        }
        canvas.restore();
      } else {
        canvas.drawCircle(xPos, yPos, radius, paint);
      }

      paint.setStyle(oldStyle);
    }
  }

  @Override
  public int getLeadingMargin(boolean b) {
    // Example: radius 6 and gap 48 reserve 60 pixels, which is the bullet's diameter plus the gap.
    return radius * 2 + gapWidth;
  }
}
