package belnotor;

import android.os.Bundle;

import com.calnoto.bridetia.presentation.belnoTor.BelnoTorDisplayStyle;

/** Navigation arguments of the invite-drivers screen: the display style (BelnoTorScreenAction puts it). */
public final class BelnoTorFragmentArgs implements androidx.navigation.NavArgs {
    public final BelnoTorDisplayStyle displayStyle;

    public BelnoTorFragmentArgs(BelnoTorDisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }

    public static BelnoTorFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(BelnoTorFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("displayStyle")) {
            throw new IllegalArgumentException("Required argument \"displayStyle\" is missing and does not have an android:defaultValue");
        }
        BelnoTorDisplayStyle style = (BelnoTorDisplayStyle) bundle.getSerializable("displayStyle");
        if (style == null) {
            throw new IllegalArgumentException("Argument \"displayStyle\" is marked as non-null but was passed a null value.");
        }
        return new BelnoTorFragmentArgs(style);
    }
}
