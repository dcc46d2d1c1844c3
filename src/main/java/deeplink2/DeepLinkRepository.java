/*
 * A deep-link channel contract. Callers publish a DeepLink, clear it, or report a DeepLinkError.
 * Observers collect the outcomes from a SharedFlow of GenericBase values typed by DeepLink and
 * DeepLinkError.
 */
package deeplink2;

import app.common.GenericBase;

import com.calnoto.consumer.data.deeplink.DeepLink;

import kotlinx.coroutines.flow.SharedFlow;

public interface DeepLinkRepository {
    SharedFlow<GenericBase<DeepLink, DeepLinkError>> deepLinkResults();
    void publishDeepLink(DeepLink deepLink);
    void clearDeepLink();
    void reportError(DeepLinkError error);

    /**
     * Its single constant, APPSFLYER_DATA_UNAVAILABLE, is the value passed to reportError.
     */
    public enum DeepLinkError {
        APPSFLYER_DATA_UNAVAILABLE
    }
}
