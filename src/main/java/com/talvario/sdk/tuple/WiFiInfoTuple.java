/*
 * Captures a Wi-Fi state change as a reason string plus nullable connected and radio-on flags,
 * timestamped by the Tuple base's default constructor.
 */
package com.talvario.sdk.tuple;

import com.google.gson.annotations.SerializedName;
/**
 * WiFi network state event
 *
 */
public class WiFiInfoTuple extends Tuple {

    public final String reason;
    /**
     * Gson uses these annotation values as the JSON keys, so the keys stay fixed even if the
     * fields are renamed.
     */
    @SerializedName("isConnected")
    public final Boolean isConnected;
    @SerializedName("isOn")
    public final Boolean isOn;

    public WiFiInfoTuple(String reason, Boolean isConnected, Boolean isOn) {
        this.reason = reason;
        this.isConnected = isConnected;
        this.isOn = isOn;
    }

    @Override
    public String toString() {
        // Tuple does not override toString, so super.toString() gives Object's default, and the
        // output ends with the class name and hash code.
        return "WiFiInfoTuple{" +
                "reason='" + reason + '\'' +
                ", isConnected=" + isConnected +
                ", isOn=" + isOn +
                "} " + super.toString();
    }

}
