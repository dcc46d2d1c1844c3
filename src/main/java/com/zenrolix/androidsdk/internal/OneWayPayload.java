package com.zenrolix.androidsdk.internal;

/**
 * Request body carrying the "one_way" flag.
 */
public class OneWayPayload {
    @p9.b_2( "one_way" )
    public final boolean oneWay;

    public OneWayPayload( boolean oneWay )
    {
        this.oneWay = oneWay;
    }
}
