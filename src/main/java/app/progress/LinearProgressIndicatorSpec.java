/*
 * Holds the style settings of a linear progress indicator, read from XML attributes and the theme
 * when the object is created. The constructor checks the theme and styled attributes, then reads
 * the animation type and direction. It validates them against the corner radius and colors kept by
 * ProgressIndicatorBase, and only then derives isReversed. Validation can throw, so an unsupported
 * combination stops construction.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrolix.widgets.R;

import resources.LinearProgressIndicatorAttrs;
import theming.ProgressIndicatorUtils;

public final class LinearProgressIndicatorSpec extends ProgressIndicatorBase {
    public int indeterminateAnimationType;
    public int indicatorDirection;
    public boolean isReversed;

    public LinearProgressIndicatorSpec(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator);
        int[] styleable = LinearProgressIndicatorAttrs.styleable;
        int[] textAppearances = new int[0];
        ProgressIndicatorUtils.checkTheme(context, attrs, R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator);
        ProgressIndicatorUtils.checkStyledAttributes(context, attrs, styleable, R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator, textAppearances);
        TypedArray attributes = context.obtainStyledAttributes(attrs, styleable, R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator);
        // Index 0 of the styleable array gives the animation type, defaulting to 1 when unset;
        // index 1 gives the direction, defaulting to 0.
        this.indeterminateAnimationType = attributes.getInt(0, 1);
        this.indicatorDirection = attributes.getInt(1, 0);
        // Recycled before validation, so the TypedArray must not be read after this point.
        attributes.recycle();
        // Runs after both fields are set, because it reads indeterminateAnimationType along with
        // superclass fields; if it throws, isReversed is never assigned.
        validateAttributes();
        // Only direction 1 counts as reversed; 0 or any other value leaves it false.
        this.isReversed = this.indicatorDirection == 1;
    }

    @Override
    public void validateAttributes() {
        // Type 0 rejects a positive corner radius and fewer than three colors; e.g. corner radius
        // 0 with two colors still throws. Other types skip both checks.
        if (this.indeterminateAnimationType == 0) {
            if (this.cornerRadius > 0) {
                throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
            } else if (this.indicatorColors.length < 3) {
                throw new IllegalArgumentException("Contiguous indeterminate animation must be used with 3 or more indicator colors.");
            }
        }
    }
}
