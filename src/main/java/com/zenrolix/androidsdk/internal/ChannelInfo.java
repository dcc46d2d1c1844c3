package com.zenrolix.androidsdk.internal;

/**
 * Channel details mapped from id, operator_id, site_id and channel_url.
 */
public class ChannelInfo {
    @p9.b_2( "id" )
    private String id;
    @p9.b_2( "operator_id" )
    private String operatorId;
    @p9.b_2( "site_id" )
    private String siteId;
    @p9.b_2( "channel_url" )
    private String channelUrl;
}
