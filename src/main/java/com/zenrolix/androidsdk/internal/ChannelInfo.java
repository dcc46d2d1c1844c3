/*
 * Gson-mapped holder for a channel's id, operator id, site id and URL, read from snake_case JSON
 * keys, with no accessors.
 */
package com.zenrolix.androidsdk.internal;

public class ChannelInfo {
    @com.google.gson.annotations.SerializedName( "id" )
    private String id;
    @com.google.gson.annotations.SerializedName( "operator_id" )
    private String operatorId;
    @com.google.gson.annotations.SerializedName( "site_id" )
    private String siteId;
    @com.google.gson.annotations.SerializedName( "channel_url" )
    private String channelUrl;
}
