/*
 * Command posted by WebViewErrorClient when an intercepted URL is classified ALLOW_INTENT or
 * GO_TO_EXTERNAL_URL_IN_BROWSER, carrying that URL. Equality, hashing and the text form depend
 * only on url, so two events with the same URL compare equal.
 */
package webview;


import kotlin.jvm.internal.Intrinsics;

// Emitted when a URL should be opened externally (e.g., in a browser or app)
public final class ExternalUrlEvent extends BaseWebViewModel {
    public final String url;

    public ExternalUrlEvent(String url) {
        super();
        // A null url throws here.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExternalUrlEvent)) {
            return false;
        }
        ExternalUrlEvent other = (ExternalUrlEvent) o;
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ExternalUrl(url=").append(url).append(')').toString();
    }
}
