/*
 * Records one occurrence of a DeviceEvent with its timestamp, which is passed to the Tuple
 * superclass. It also carries a nullable lastEventEndTs, a nullable count and an optional map of
 * extra values. The six-argument constructor takes everything, including a database row id. The
 * convenience constructors take the time from Clock.getFilterEngineClock, leave lastEventEndTs and
 * count null, and set rowId to -1. The three single-key forms build a one-entry HashMap through
 * the map constructor.
 */
package com.talvario.sdk.tuple;

import com.talvario.sdk.Clock;

import java.util.HashMap;
import java.util.Map;

public class DeviceEventTuple extends Tuple {
    public final transient long rowId; // database row id, not serialized
    public final DeviceEvent event;
    public final Long lastEventEndTs;
    public final Integer count;
    public final Map<String, Object> blob;

    /**
     * This is the only constructor that sets rowId, lastEventEndTs and count from arguments.
     */
    public DeviceEventTuple(long rowId, long ts, DeviceEvent event, Long lastEventEndTs, Integer count, Map<String, Object> blob) {
        super(ts);
        this.rowId = rowId;
        this.event = event;
        this.lastEventEndTs = lastEventEndTs;
        this.count = count;
        this.blob = blob;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DeviceEventTuple)) {
            return false;
        }

        DeviceEventTuple that = (DeviceEventTuple) obj;

        // ts and rowId are both compared. A tuple built with rowId -1 therefore never equals the
        // same event after it is loaded back with a real row id.
        if (ts != that.ts) {
            return false;
        }
        if (rowId != that.rowId) {
            return false;
        }
        if (event != that.event) {
            return false;
        }
        if (lastEventEndTs != null ? !lastEventEndTs.equals(that.lastEventEndTs) : that.lastEventEndTs != null) {
            return false;
        }
        if (count != null ? !count.equals(that.count) : that.count != null) {
            return false;
        }
        // The maps are compared entry by entry through Map.equals. A boxed Integer 5 and a boxed
        // Long 5 in the same key make two tuples unequal.
        return blob != null ? blob.equals(that.blob) : that.blob == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit rowId into 32 bits the same way Long.hashCode does. ts is left out,
        // which still keeps equal tuples hashing alike.
        int result = (int) (rowId ^ (rowId >>> 32));
        result = 31 * result + event.hashCode();
        result = 31 * result + (lastEventEndTs != null ? lastEventEndTs.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (blob != null ? blob.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // rowId is not printed.
        final StringBuilder sb = new StringBuilder();
        sb.append("DeviceEventTuple{");
        sb.append("ts=").append(ts);
        sb.append(", last_event_end_ts=").append(lastEventEndTs);
        sb.append(", count=").append(count);
        sb.append(", event=").append(event);
        sb.append(", blob=").append(blob);
        sb.append("} ");
        return sb.toString();
    }

    // convenience constructor for simple events
    public DeviceEventTuple(DeviceEvent event) {
        // The timestamp comes from the filter-engine clock at construction, not from a caller
        // value.
        super(Clock.getFilterEngineClock());
        this.event = event;
        this.lastEventEndTs = null;
        this.count = null;
        this.blob = null;
        this.rowId = -1; // not loaded from the database
    }

    // convenience constructor for events with a map
    public DeviceEventTuple(DeviceEvent event, Map<String, Object> blob) {
        super(Clock.getFilterEngineClock());
        this.event = event;
        this.lastEventEndTs = null;
        this.count = null;
        this.blob = blob;
        this.rowId = -1; // not loaded from the database
    }

    // convenience constructor for events with a single string-valued key
    public DeviceEventTuple(DeviceEvent event, String key, String val) {
        // The map must be a fresh mutable HashMap because the entry is put into it after
        // delegation.
        this(event, new HashMap<String, Object>());
        this.blob.put(key, val);
    }

    // convenience constructor for events with a single long-valued key
    public DeviceEventTuple(DeviceEvent event, String key, long val) {
        // With a long argument the value is boxed as Long. Passing an int literal picks the int
        // overload below instead, so the stored value becomes an Integer.
        this(event, new HashMap<String, Object>());
        this.blob.put(key, val);
    }

    // convenience constructor for events with a single int-valued key
    public DeviceEventTuple(DeviceEvent event, String key, int val) {
        this(event, new HashMap<String, Object>());
        this.blob.put(key, val);
    }
}
