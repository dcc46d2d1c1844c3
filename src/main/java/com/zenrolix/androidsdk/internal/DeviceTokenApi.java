package com.zenrolix.androidsdk.internal;

/**
 * Fetches the device token for one conference, passing the authorization token as a header.
 */
public interface DeviceTokenApi
{
    @qn.f_2( "conferences/{conference_id}/device_token" )
    @qn.k_2( {
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: SaleMove Android SDK 0.24.4"
    } )
    on.b_2<DeviceToken> getDeviceToken( @qn.i_2( "Authorization" ) String token, @qn.s_2( "conference_id" ) String conferenceId );
}
