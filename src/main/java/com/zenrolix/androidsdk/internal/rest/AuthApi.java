/*
 * Wraps two site-level REST calls behind callbacks: authenticate exchanges a site API key's id and
 * secret for an access token, and refreshAuth sends that token as a bearer header to fetch site
 * information. Both enqueue asynchronously and route the response through a ResponseHandler built
 * for that call, which hands success and error to the same RequestCallback.
 */
package com.zenrolix.androidsdk.internal.rest;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.SiteApiKey;
import com.zenrolix.androidsdk.internal.AccessTokenResponse;
import com.zenrolix.androidsdk.internal.ApiCredentials;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.SiteInfoImpl;

public class AuthApi {
    private final GliaRestApi service;

    public AuthApi(GliaRestApi service) {
        this.service = service;
    }

    /**
     * Builds the REST service from the endpoint configuration's primary URL; the other constructor
     * accepts a ready service instead.
     */
    public AuthApi(EndpointProvider sdkConfiguration) {
        this(GsonProvider.apiWithPrimaryUrl(sdkConfiguration).create(GliaRestApi.class));
    }

    private retrofit2.Callback<AccessTokenResponse> createAuthCallback(RequestCallback<AccessTokenResponse> callback) {
        return ResponseHandler.create(AccessTokenResponse.class).onSuccess(callback).onError(callback).createRetrofitCallback();
    }

    private retrofit2.Callback<SiteInfoImpl> createRefreshCallback(RequestCallback<SiteInfoImpl> callback) {
        return ResponseHandler.create(SiteInfoImpl.class).onSuccess(callback).onError(callback).createRetrofitCallback();
    }

    public void authenticate(SiteApiKey key, RequestCallback<AccessTokenResponse> callback) {
        ApiCredentials apiCredentials = new ApiCredentials(key.getId(), key.getSecret());
        service.createSiteToken(apiCredentials).enqueue(createAuthCallback(callback));
    }

    public void refreshAuth(String siteId, String accessToken, RequestCallback<SiteInfoImpl> callback) {
        // The token follows the Bearer prefix unchanged, so token abc becomes the header Bearer
        // abc.
        String authHeader = "Bearer " + accessToken;
        service.getSite(authHeader, siteId).enqueue(createRefreshCallback(callback));
    }
}
