/*
 * Gson payload that carries a connection id under the key "connectionId", stored as the Double
 * given to the constructor.
 */
package com.zenrolix.androidsdk.internal;

public class ConnectionIdPayload {

    @com.google.gson.annotations.SerializedName( "connectionId" )
    private Double connectionId;

    public ConnectionIdPayload(Double connectionId) {
        this.connectionId = connectionId;
    }

    public Double getConnectionId(){
        return connectionId;
    }
}
