/*
 * Gson payload carrying a single one_way flag, set at construction.
 */
package com.zenrolix.androidsdk.internal;

public class OneWayPayload {
    @com.google.gson.annotations.SerializedName( "one_way" )
    public final boolean oneWay;

    public OneWayPayload( boolean oneWay )
    {
        this.oneWay = oneWay;
    }
}
