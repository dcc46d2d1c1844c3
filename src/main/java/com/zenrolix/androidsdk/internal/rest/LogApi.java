/*
 * Declares the single logs endpoint, which takes a prebuilt JSON request body, so no converter is
 * needed for sending, and returns no parsed result.
 */
package com.zenrolix.androidsdk.internal.rest;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

interface LogApi {

    @Headers({
            "Content-Type: application/json",
            "Accept: application/vnd.salemove.v1+json",
    })
    @POST("logs")
    Call<Void> postLog(@Body RequestBody body);
}
