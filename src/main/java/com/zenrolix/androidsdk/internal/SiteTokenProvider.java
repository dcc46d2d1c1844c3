package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.SiteApiKey;
import com.zenrolix.androidsdk.internal.rest.AuthApi;

/**
 * Responsible for getting an site_token and keeping it as fresh as possible.
 */
public class SiteTokenProvider {
    private static final String TAG = "Glia:d5";

    private final EndpointProvider config;

    private final AuthApi siteTokenApi;

    public String siteToken;

    /**
     * Zero means no token has been fetched, so the first request always authenticates.
     */
    public long tokenExpiresAt = 0L;

    public SiteTokenProvider(
            EndpointProvider config,
            AuthApi gliaApiService
    ) {
        this.config = config;
        this.siteTokenApi = gliaApiService;
    }

    /**
     * Fetches an site_token from API, or returns the cached one while it has not expired.
     * The result carries a null token when no site API key is configured.
     *
     * @param callback callback for success with site token or error on fetch.
     */
    public void getSiteToken(RequestCallback<SiteTokenResult> callback) {
        SiteApiKey siteApiKey = config.getConfig().getSiteApiKey();
        // Skip the site token fetching if the site API key is missing.
        if (siteApiKey == null) {
            Log2.info(TAG, "The site API key is missed. Skip getting an site token.");
            // Return the empty result.
            callback.onResult(new SiteTokenResult(null), null);
        } else {
            // A new token is fetched when none is cached or the cached expiry time has been
            // reached. Otherwise the cached token is returned without a network call.
            if (siteToken == null || tokenExpiresAt <= System.currentTimeMillis()) {
                Log2.info(TAG, "Getting an site token...");
                siteTokenApi.authenticate(siteApiKey,
                        (response, error) -> handleTokenResponse(
                                callback,
                                response, error));
            } else {
                Log2.info(TAG, "Site token has not expired, returning existing token");
                callback.onResult(new SiteTokenResult(siteToken), null);
            }
        }
    }

    private void handleTokenResponse(
            RequestCallback<SiteTokenResult> callback,
            AccessTokenResponse response,
            GliaException error) {
        // On failure the cached token and expiry stay unchanged, and the callback gets a null
        // result with the error.
        if (response != null) {
            Log2.info(TAG, "The site token is received");
            this.siteToken = response.getAccessToken();
            // The expiry time is set from the local clock at receipt. For example, a token
            // received at time t expires at t + 3600000 ms.
            tokenExpiresAt = tokenLifetime();
            callback.onResult(new SiteTokenResult(response.getAccessToken()), error);
            // The scope check runs after the caller already has the token, so it cannot delay or
            // change the result.
            warnIfOverPrivileged(response.getAccessToken());
        } else {
            Log2.warn(TAG, "Failed to get site token");
            callback.onResult(null, error);
        }
    }

    // A fetched token is treated as valid for one hour
    private long tokenLifetime() {
        return System.currentTimeMillis() + 3600000L;
    }

    private void warnIfOverPrivileged(String authToken) {
        try {
            boolean hasNonEmptyScope = JsonUtils.hasNonEmptyScope(authToken);

            if (hasNonEmptyScope) {
                String warningMessage = "\uD83D\uDCA5 \uD83D\uDCA5 \uD83D\uDCA5 Site API Key has unnecessary permissions for visitor applications. This can lead to security issues... Please follow the documentation and use the Site API Key with \"visitor creation\" permission only.";
                Log2.warn(TAG, warningMessage);
            }
        } catch (IllegalStateException | IllegalArgumentException | com.google.gson.JsonParseException e) {
            e.getMessage();
        }
    }

    public static void invokeHandleTokenResponse(
            SiteTokenProvider provider,
            RequestCallback callback,
            AccessTokenResponse response,
            GliaException error) {
        provider.handleTokenResponse(callback, response, error);
    }
}
