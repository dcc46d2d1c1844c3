/*
 * Screen header model holding a title int, optional up and settings buttons and an optional
 * override string, compared and hashed by value.
 */
package ui.model;

import app.menu.SettingsButton;
import kotlin.jvm.internal.Intrinsics;

public final class Header {
    public final SettingsButton settingsButton;
    public final String titleOverrideString;
    public final int titleText;
    public final UpButton upButton;

    /**
     * Bits 2, 4 and 8 of mask null out upButton, settingsButton and titleOverrideString; bit 1 is
     * not read, so titleText is always kept. Example: mask 14 keeps only titleText.
     */
    public Header(int titleText, UpButton upButton, SettingsButton settingsButton, String titleOverrideString, int mask) {
        upButton = (mask & 2) != 0 ? null : upButton;
        settingsButton = (mask & 4) != 0 ? null : settingsButton;
        titleOverrideString = (mask & 8) != 0 ? null : titleOverrideString;
        this.titleText = titleText;
        this.upButton = upButton;
        this.settingsButton = settingsButton;
        this.titleOverrideString = titleOverrideString;
    }


    @Override
    public boolean equals(Object $obj) {
        if (this == $obj) {
            return true;
        }
        if (!($obj instanceof Header)) {
            return false;
        }
        Header header = (Header) $obj;
        if (this.titleText != header.titleText) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upButton, header.upButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settingsButton, header.settingsButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleOverrideString, header.titleOverrideString)) {
            return false;
        }
        // Compares two null constants, so this check always passes; the same slot adds 0 to
        // hashCode and prints as myAgentButton=null.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.titleText);
        int result2 = result * 31;
        UpButton upButton = this.upButton;
        int result3 = (result2 + (upButton == null ? 0 : upButton.hashCode())) * 31;
        SettingsButton settingsButton = this.settingsButton;
        // Each nullable field contributes 0 when null, so a header holding only titleText hashes
        // to titleText * 31^4, that is titleText * 923521.
        return ((((result3 + (settingsButton == null ? 0 : settingsButton.hashCode())) * 31) + (this.titleOverrideString == null ? 0 : this.titleOverrideString.hashCode())) * 31) + 0;
    }

    @Override
    public String toString() {
        return "Header(titleText=" + this.titleText + ", upButton=" + this.upButton + ", settingsButton=" + this.settingsButton + ", titleOverrideString=" + this.titleOverrideString + ", myAgentButton=" + ((Object) null) + ')';
    }
}
