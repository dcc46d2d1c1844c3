/*
 * A shared Function whose kind selects one of four conversions: 0 parses JSON text, 1 takes a
 * scope through ServerConfig, 2 reads a response body, and any other value returns a
 * CommunicationMedia's sources.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Function;

public final class MappingFunction implements Function {
    public static final MappingFunction sourcesMapper = new MappingFunction(3);
    public static final MappingFunction responseMapper = new MappingFunction(2);
    public static final MappingFunction jsonMapper = new MappingFunction(1);
    public static final MappingFunction stringMapper = new MappingFunction(0);
    /**
     * The four static instances cover kinds 0 to 3, and the default branch also handles any other
     * kind.
     */
    public final int kind;

    public MappingFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object arg0) {
        switch (kind) {
            case 0: {
                return ServerConfig.parseJsonText((String) arg0);
            }
            case 1: {
                return ServerConfig.getScopeOf((com.google.gson.l_2) arg0);
            }
            case 2: {
                return ResponseBodyReader.read((xl.h0_2) arg0);
            }
            default: {
                return ((CommunicationMedia) arg0).getSources();
            }
        }
    }
}
