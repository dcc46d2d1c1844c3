/*
 * Holds one tag scan result: the tag's MAC address, a delay value and the received signal
 * strength. The Tuple base stamps the creation time, and toString prints all four values.
 */
package com.talvario.sdk.tuple;

public class TagScanTuple extends Tuple {

    public final String tagMacAddress;
    public final long delay;
    public final int rssi;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TagScanTuple{");
        sb.append("tagMacAddress='").append(tagMacAddress).append('\'');
        sb.append(", delay=").append(delay);
        sb.append(", rssi=").append(rssi);
        sb.append(", ts=").append(ts);
        sb.append('}');
        return sb.toString();
    }

    public TagScanTuple(String tagMacAddress, long delay, int rssi) {
        super();

        this.tagMacAddress = tagMacAddress;
        this.delay = delay;
        this.rssi = rssi;
    }

}
