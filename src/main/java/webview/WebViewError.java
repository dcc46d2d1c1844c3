/*
 * Command holding string resource ids for an error's title and message. WebViewErrorClient posts
 * it on load failures and on a missing PDF payload, and FileChooserClient posts it when no chooser
 * activity can be started.
 */
package webview;



public final class WebViewError extends BaseWebViewModel {
    public final int titleResId;
    public final int messageResId;

    public WebViewError(int titleResId, int messageResId) {
        super();
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebViewError)) {
            return false;
        }
        WebViewError other = (WebViewError) o;
        if (titleResId != other.titleResId) {
            return false;
        }
        return messageResId == other.messageResId;
    }

    @Override
    public int hashCode() {
        // Both ids feed the hash; for example, title 2 and message 3 give 2 * 31 + 3 = 65.
        int result = Integer.hashCode(titleResId) * 31;
        return Integer.hashCode(messageResId) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Error(title=").append(titleResId).append(", message=").append(messageResId).append(')').toString();
    }
}
