/*
 * Radio button that can tint its button from the Material theme. The constructor wraps the context
 * in a theme overlay, applies a tint from styled attribute index 0 if present and reads the
 * use-theme-colors flag at index 1. When attached with the flag set and no tint in place, it
 * applies a four-state tint list built once from the theme.
 */
package widget.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.R.styleable;

import com.google.android.material.resources.MaterialResources;

import com.appsflyer.R;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * State specs for the tint list, where a negative attribute means that state must be off.
     * ColorStateList uses the first spec that matches, and the colors array is filled in this same
     * order.
     */
    public static final int[][] STATE_LIST = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, com.zenrolix.widgets.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, styleable.MaterialRadioButton, R.attr.radioButtonStyle, com.zenrolix.widgets.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (typedArray.hasValue(0)) {
            setButtonTintList(MaterialResources.getColorStateList(themedContext, typedArray, 0));
        }
        this.useMaterialThemeColors = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    /**
     * Built on the first call and then cached, so later theme changes do not reach it. The checked
     * enabled state gets colorControlActivated at full opacity over colorSurface, unchecked
     * enabled gets colorOnSurface at 0.54, and both disabled states get colorOnSurface at 0.38.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, com.zenrolix.widgets.R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, com.zenrolix.widgets.R.attr.colorSurface);
            int[][] states = STATE_LIST;
            int[] colors = new int[states.length];
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set, from XML or from code, wins over the theme colors.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any button tint, including one read from XML.
            setButtonTintList(null);
        }
    }
}
