/*
 * Static helpers for ripple colors. buildRippleColor makes a two-entry ColorStateList, a selected
 * entry and a catch-all entry, each read from the source list with its alpha doubled.
 * validateColor maps null to a transparent list and, on older platforms, warns when the default
 * color is transparent. isInteractive tells whether a state set is enabled and also focused,
 * pressed or hovered.
 */
package app.ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

/**
 * Derives ripple colors from color state lists.
 */
public class RippleColors {

    public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE =
            new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE = new int[] {
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };

    public static final String logTag = RippleColors.class.getSimpleName();

    public static ColorStateList buildRippleColor(ColorStateList rippleColor) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        int i = 0;

        // Order matters: a ColorStateList picks the first matching entry, and StateSet.NOTHING
        // below matches any state, so the selected entry must come first.
        states[i] = SELECTED_STATE;
        colors[i] = colorForStateWithAlpha(rippleColor, SELECTED_PRESSED_STATE);
        i++;

        states[i] = StateSet.NOTHING;
        colors[i] = colorForStateWithAlpha(rippleColor, PRESSED_STATE);
        return new ColorStateList(states, colors);
    }

    public static int colorForStateWithAlpha(ColorStateList rippleColor, int[] state) {
        // A null list gives transparent, whose alpha stays 0; otherwise alpha 0x40 becomes 0x80,
        // and 0x90 would be 0x120, so it is capped at 0xFF.
        int color = (rippleColor != null) ? rippleColor.getColorForState(state, rippleColor.getDefaultColor()) : Color.TRANSPARENT;

        // Doubles the alpha, capped at fully opaque.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 0xFF));
    }

    public static ColorStateList validateColor(ColorStateList rippleColor) {
        if (rippleColor == null) {
            // One transparent color for every state.
            return ColorStateList.valueOf(0);
        }

        // On API 27 and below, warn when the default color is transparent while the
        // enabled and pressed color is not.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && Color.alpha(rippleColor.getDefaultColor()) == 0
                && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
            Log.w(logTag, "Use a non-transparent color for the default color as it will be used to finish "
                    + "ripple animations.");
        }

        return rippleColor;
    }

    /**
     * For example, {enabled, pressed} gives true, while {pressed} or {enabled} alone gives false;
     * the order of attributes does not matter.
     */
    public static boolean isInteractive(int[] state) {
        boolean enabled = false;
        boolean interacted = false;

        for (int attr : state) {
            if (attr == android.R.attr.state_enabled) {
                enabled = true;
            } else if (attr == android.R.attr.state_focused
                    || attr == android.R.attr.state_pressed
                    || attr == android.R.attr.state_hovered) {
                interacted = true;
            }
        }
        return enabled && interacted;
    }
}
