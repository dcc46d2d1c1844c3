/*
 * Retrofit call that GETs a conference's DeviceToken, passing the caller's Authorization header
 * value and the conference id in the path, with fixed Accept, Content-Type and User-Agent headers.
 */
package com.zenrolix.androidsdk.internal;

public interface DeviceTokenApi
{
    @retrofit2.http.GET( "conferences/{conference_id}/device_token" )
    @retrofit2.http.Headers( {
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: SaleMove Android SDK 0.24.4"
    } )
    retrofit2.Call<DeviceToken> getDeviceToken( @retrofit2.http.Header( "Authorization" ) String token, @retrofit2.http.Path( "conference_id" ) String conferenceId );
}
