/*
 * Holds paints and a path for drawing shadows, turning one base colour into three alpha levels.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {

    public static final int[] threeColors = new int[3];
    public static final float[] threePositions = {0f, 0.5f, 1f};
    public static final int[] fourColors = new int[4];
    public static final float[] fourPositions = {0f, 0f, 0.5f, 1f};

    public final Paint shadowPaint;
    public final Paint fillPaint, fillPaintCopy;
    public Paint clearPaint;
    public final Path path;
    public int color;
    public int red;
    public int green;

    public ShadowPainter() {
        path = new Path();
        clearPaint = new Paint();
        shadowPaint = new Paint();
        // shadowPaint must exist before this call, because setBaseColor sets its colour.
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // The copy is made after the style is set, so it also fills and dithers.
        fillPaintCopy = new Paint(fillPaint);
    }

    public void setBaseColor(int color) {
        // Alphas of 68, 20 and 0 out of 255: black gives 0x44000000, 0x14000000 and 0x00000000,
        // and only color is applied to shadowPaint.
        this.color = ColorUtils.setAlphaComponent(color, 68);
        red = ColorUtils.setAlphaComponent(color, 20);
        green = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(this.color);
    }

}
