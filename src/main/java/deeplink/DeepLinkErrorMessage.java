/*
 * Pairs each error message with its text resource and whether its try-again button shows.
 */
package deeplink;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.spans.Visibility;

public enum DeepLinkErrorMessage {
    /**
     * A retry button is shown for connection and service failures, which may pass on a later
     * attempt. It is hidden for UNABLE_TO_DISPLAY, where retrying is not offered.
     */
    INTERNET_CONNECTION(R.string.deep_link_error_message_internet_connection, Visibility.VISIBLE),
    UNABLE_TO_DISPLAY(R.string.deep_link_error_message_unable_to_display, Visibility.GONE),
    SERVICE_FAILURE(R.string.deep_link_error_message_service_failure, Visibility.VISIBLE);

    private final int errorMessageTextRes;
    private final Visibility tryAgainButtonVisibility;

    DeepLinkErrorMessage(int i, Visibility visibility) {
        this.errorMessageTextRes = i;
        this.tryAgainButtonVisibility = visibility;
    }

    public final int getErrorMessageTextRes() {
        return this.errorMessageTextRes;
    }

    public final Visibility getTryAgainButtonVisibility() {
        return this.tryAgainButtonVisibility;
    }
}
