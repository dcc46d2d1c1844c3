package app.tracking2;

import android.support.v4.media.b_2;
import n3.f_2;

/**
 * Wraps a runtime string as an event value, with equality based on that string.
 */
public final class DynamicEventValue implements ValueGroup {
    public final String value;

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * Unlike CustomEventValue, the value is not checked before storing, so a null here makes
     * hashCode throw.
     */
    public DynamicEventValue(String value) {
        this.value = value;
    }

    public String toString() {
        return b_2.a(b_2.c("DynamicEventValue(value="), this.value, ')');
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DynamicEventValue)) {
                return false;
            }

            DynamicEventValue that = (DynamicEventValue) other;
            if (!f_2.b(this.value, that.value)) {
                return false;
            }
        }

        return true;
    }
}
