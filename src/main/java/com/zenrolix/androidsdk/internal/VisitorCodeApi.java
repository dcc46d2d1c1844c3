package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.omnibrowse.VisitorCode;

/**
 * Omnibrowse REST endpoint that hands out the short visitor code an operator can look the visitor
 * up with.
 */
public interface VisitorCodeApi {

    @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
    @retrofit2.http.POST("sites/{site_id}/visitors/{visitor_id}/code")
    retrofit2.Call<VisitorCode> fetchVisitorCode(@retrofit2.http.Header("Authorization") String authorization,
                                                 @retrofit2.http.Path("site_id") String siteId,
                                                 @retrofit2.http.Path("visitor_id") String visitorId);
}
