/*
 * Command posted by WebViewErrorClient when an intercepted URL is classified OPEN_FILE, carrying
 * that URL. Equality and hashing depend only on url, so two events with the same URL compare
 * equal.
 */
package webview;


import kotlin.jvm.internal.Intrinsics;

// Emitted when the WebView requests to open or handle a file
public final class HandleFileEvent extends BaseWebViewModel {
    public final String url;

    public HandleFileEvent(String url) {
        super();
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HandleFileEvent)) {
            return false;
        }
        HandleFileEvent other = (HandleFileEvent) o;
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
        // For example, url "a" gives the text HandleFile(url=a).
        return new StringBuilder("HandleFile(url=").append(url).append(')').toString();
    }
}
