package com.talvario.sdk.internal.types;

/**
 * A write the server asks to make on the tag: the characteristic UUID (null for the command
 * characteristic) and the Base64 bytes to write.
 */
public class TagInstruction {
    public final String characteristic;
    public final String data;

    public TagInstruction(String characteristic, String data) {
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public String toString() {
        return "TagInstruction{characteristic=" + characteristic + '}';
    }
}
