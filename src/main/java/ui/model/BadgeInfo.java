/*
 * Value holder for a badge's number, optional tint and button icon, with a mask constructor that
 * fills in defaults and value equality over all three fields.
 */
package ui.model;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeInfo {
    public final int buttonIcon;
    public final int number;
    public final Integer tint;

    // Fills in the defaults for the arguments flagged in mask; the tint is always left empty
    public BadgeInfo(int number, Integer tint, int buttonIcon, int mask) {
        // Bit 1 of mask replaces number with 0; bit 2 is never read, and bit 4 swaps in the home
        // auto icon drawable.
        number = (mask & 1) != 0 ? 0 : number;
        buttonIcon = (mask & 4) != 0 ? R.drawable.home_auto_icon : buttonIcon;
        this.number = number;
        this.tint = null;
        this.buttonIcon = buttonIcon;
    }
    /**
     * Stores all three as given; unlike the mask constructor it keeps a passed tint, which may be
     * null.
     */
    public BadgeInfo(int number, Integer tint, int buttonIcon) { this.number = number; this.tint = tint; this.buttonIcon = buttonIcon; }
    /**
     * Mask 7 sets bits 1, 2 and 4, so this yields number 0, no tint and the home auto icon.
     */
    public BadgeInfo() { this(0, null, 0, 7); }



    @Override
    public boolean equals(Object $obj) {
        if (this == $obj) {
            return true;
        }
        if (!($obj instanceof BadgeInfo)) {
            return false;
        }
        BadgeInfo badgeInfo = (BadgeInfo) $obj;
        if (this.number != badgeInfo.number) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tint, badgeInfo.tint)) {
            return false;
        }
        if (this.buttonIcon != badgeInfo.buttonIcon) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null tint contributes 0, so hashing never throws on it.
        int result = Integer.hashCode(this.number);
        int result2 = result * 31;
        Integer tint = this.tint;
        return ((result2 + (tint == null ? 0 : tint.hashCode())) * 31) + Integer.hashCode(this.buttonIcon);
    }

    @Override
    public String toString() {
        return "BadgeInfo(number=" + this.number + ", tint=" + this.tint + ", buttonIcon=" + this.buttonIcon + ')';
    }
}
