/*
 * Type-switched Function: 0 builds a WebRTC ICE server from an IceServer entry, 1 reads a
 * MediaState2's audio, and 2 or any other value passes a string to JsonUtils.decodeBase64Of.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Function;

public  final class ElementMapper implements Function {
    public static final ElementMapper MAP_ATTRIBUTE = new ElementMapper(0);
    public static final ElementMapper MAP_ELEMENT = new ElementMapper(1);
    public static final ElementMapper MAP_STRING = new ElementMapper(2);
    public final int type;

    public  ElementMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object param1) {
        Object obj;
        switch(type) {
            case 0:
                obj = WebRtcConnection.createIceServer((IceConfig.IceServers.IceServer)param1);
                break;
            case 1:
                obj = ((MediaState2)param1).getAudio();
                break;
            // Type 2 and every unmatched type land here and expect a String argument.
            default:
                obj = JsonUtils.decodeBase64Of((String) param1);
                break;
        }

        return obj;
    }
}
