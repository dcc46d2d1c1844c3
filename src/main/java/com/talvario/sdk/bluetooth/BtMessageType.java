package com.talvario.sdk.bluetooth;

/**
 * Message types of the Bluetooth emulator shim protocol, with their wire names.
 */
public enum BtMessageType {
    CONNECT("connect"),
    CONNECT_DONE("connect_done"),
    DISCONNECT("disconnect"),
    DISCOVER("discover"),
    DISCOVER_DONE("discover_done"),
    READ("read"),
    READ_DONE("read_done"),
    WRITE("write"),
    WRITE_DONE("write_done"),
    COMMAND("command"),
    COMMAND_DONE("command_done"),
    NOTIFY("notify"),
    INDICATE("indicate"),
    INDICATE_DONE("indicate_done"),
    BEACON("beacon"),
    KEEPALIVE("keepalive"),
    UNKNOWN("unknown");

    private final String value;

    BtMessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * UNKNOWN for a name the shim protocol does not have.
     */
    public static BtMessageType getTypeFromString(String value) {
        for (BtMessageType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
