/*
 * Loads and caches site information in two asynchronous steps. A site token is fetched first, and
 * its site API key is then passed, with the configured site id, to AuthApi.refreshAuth. The result
 * of that call is stored before it is forwarded to the caller, so getSiteInfo returns the latest
 * response, or null until one arrives. The static For methods expose the two private callback
 * steps unchanged.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.rest.AuthApi;
import com.zenrolix.androidsdk.site.SiteInfo;

public class SiteInfoRepository {
    private final SiteTokenProvider sessionManager;
    private final AuthApi siteApi;
    private final EndpointProvider engagementManager;
    private SiteInfo siteInfo;

    public SiteInfoRepository(SiteTokenProvider sessionManager, AuthApi siteApi, EndpointProvider engagementManager) {
        this.sessionManager = sessionManager;
        this.siteApi = siteApi;
        this.engagementManager = engagementManager;
    }

    public void fetchSiteInfo(RequestCallback<SiteInfo> callback) {
        sessionManager.getSiteToken((result, exception) ->
                handleSiteInfoResponse(callback, (SiteTokenResult) result, exception));
    }

    /**
     * A missing result or a missing API key ends the chain: the callback gets a null value and the
     * token step's exception, and the auth call is never made.
     */
    private void handleSiteInfoResponse(RequestCallback callback, SiteTokenResult siteInfoResult, GliaException e) {
        if (siteInfoResult != null && siteInfoResult.getSiteApiKey() != null)
            fetchSiteInfoById(siteInfoResult.getSiteApiKey(), callback);

        else
            callback.onResult(null, e);
    }

    public void fetchSiteInfoById(String siteApiKey, RequestCallback<SiteInfo> callback) {
        // Can be called directly with a known key, which skips the token step. The site id always
        // comes from the endpoint configuration.
        siteApi.refreshAuth(engagementManager.getConfig().getSiteId(), siteApiKey, (result, exception) ->
                storeSiteInfo(callback, (SiteInfoImpl) result, exception));
    }

    private void storeSiteInfo(RequestCallback callback, SiteInfoImpl siteInfo, GliaException e) {
        // Stores whatever arrives, even when it comes with an exception, replacing any earlier
        // cached value.
        this.siteInfo = siteInfo;
        callback.onResult(siteInfo, e);
    }

    public SiteInfo getSiteInfo() {
        return siteInfo;
    }

    public static void handleSiteInfoResponseFor(SiteInfoRepository repository, RequestCallback callback,
            SiteTokenResult siteInfoResult, GliaException e) {
        repository.handleSiteInfoResponse(callback, siteInfoResult, e);
    }

    public static void storeSiteInfoFor(SiteInfoRepository repository, RequestCallback callback,
            SiteInfoImpl siteInfo, GliaException e) {
        repository.storeSiteInfo(callback, siteInfo, e);
    }
}
