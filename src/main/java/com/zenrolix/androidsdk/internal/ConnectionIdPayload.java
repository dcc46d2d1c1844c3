package com.zenrolix.androidsdk.internal;

/**
 * Payload identifying a media connection by its numeric connectionId.
 */
public class ConnectionIdPayload {

    @p9.b_2( "connectionId" )
    private Double connectionId;

    public ConnectionIdPayload(Double connectionId) {
        this.connectionId = connectionId;
    }

    public Double getConnectionId(){
        return connectionId;
    }
}
