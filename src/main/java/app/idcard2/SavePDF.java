/*
 * State with no fields: any two SavePDF instances are equal, and its text form is a fixed string
 * that shows the PDF as null.
 */
package app.idcard2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SavePDF extends IdCardBaseViewModel {
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavePDF)) {
            return false;
        }
        Objects.requireNonNull((SavePDF) obj);
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Always fails with a NullPointerException.
        throw null;
    }

    public String toString() {
        return "SavePDF(encodedPDF=null)";
    }
}
