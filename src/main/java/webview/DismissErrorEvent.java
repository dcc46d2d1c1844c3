package webview;

// Emitted to dismiss the currently displayed error state in the WebView UI
public final class DismissErrorEvent extends BaseWebViewModel {
    /**
     * Shared instance; callers post INSTANCE rather than creating new ones.
     */
    public final static DismissErrorEvent INSTANCE = new DismissErrorEvent();
    public DismissErrorEvent() {
        super();
    }
}
