/*
 * Maps a TextTokenFont constant to the matching font resource id in R.font.
 */
package app.remoteconfig.model;

import app.graphql.type.TextTokenFont;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

public final class FontResourceMapper {
    /**
     * Each of the twelve named constants, six weights and their six italics, returns its own id.
     * UNKNOWN__ and any constant not listed fall into the shared branch and throw
     * IllegalStateException. A null font makes the switch itself throw NullPointerException.
     */
    public static final int fontResourceId(TextTokenFont font) {
        switch(font) {
        case ROBOTO_REGULAR:
            return R.font.roboto_regular;
        case ROBOTO_MEDIUM:
            return R.font.roboto_medium;
        case ROBOTO_LIGHT:
            return R.font.roboto_light;
        case ROBOTO_BOLD:
            return R.font.roboto_bold;
        case ROBOTO_THIN:
            return R.font.roboto_thin;
        case ROBOTO_BLACK:
            return R.font.roboto_black;
        case ROBOTO_REGULAR_ITALIC:
            return R.font.roboto_regular_italic;
        case ROBOTO_MEDIUM_ITALIC:
            return R.font.roboto_medium_italic;
        case ROBOTO_LIGHT_ITALIC:
            return R.font.roboto_light_italic;
        case ROBOTO_BOLD_ITALIC:
            return R.font.roboto_bold_italic;
        case ROBOTO_THIN_ITALIC:
            return R.font.roboto_thin_italic;
        case ROBOTO_BLACK_ITALIC:
            return R.font.roboto_black_italic;
        // UNKNOWN__ and default share one throwing branch.
        case UNKNOWN__:
        default:
            throw new IllegalStateException("Received an unknown font".toString());
        }
    }
}
