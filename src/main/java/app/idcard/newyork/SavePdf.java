/*
 * ID card command whose encodedPDF is fixed at null, so every instance equals every other and
 * prints as SavePDF(encodedPDF=null).
 */
package app.idcard.newyork;

import kotlin.jvm.internal.Intrinsics;

public final class SavePdf extends IdCardItem {
    private final String encodedPDF = null;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SavePdf)) {
            return false;
        } else {
            SavePdf that = (SavePdf)other;
            // Two nulls compare equal here, so this check never returns false between two
            // instances.
            if (!Intrinsics.areEqual(this.encodedPDF, that.encodedPDF)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.encodedPDF.hashCode();
    }

    @Override
    public String toString() {
        return "SavePDF(encodedPDF=" + this.encodedPDF + ')';
    }

}
