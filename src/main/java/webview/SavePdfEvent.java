/*
 * Command posted by WebViewErrorClient for OPEN_ENCODED_PDF URLs. It carries the non-blank bytes
 * query parameter as returned by getQueryParam, and its equality and hash depend only on that
 * string.
 */
package webview;


import kotlin.jvm.internal.Intrinsics;

public final class SavePdfEvent extends BaseWebViewModel {
    public final String encodedPdf;

    public SavePdfEvent(String encodedPDF) {
        super();
        Intrinsics.checkNotNullParameter(encodedPDF, "encodedPDF");
        this.encodedPdf = encodedPDF;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SavePdfEvent)) {
            return false;
        }
        SavePdfEvent other = (SavePdfEvent) o;
        if (!Intrinsics.areEqual(encodedPdf, other.encodedPdf)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return encodedPdf.hashCode();
    }

    @Override
    public String toString() {
        // The text form includes the whole payload; for example, bytes "abc" gives
        // SavePDF(encodedPDF=abc).
        return new StringBuilder("SavePDF(encodedPDF=").append(encodedPdf).append(')').toString();
    }
}
