package app.tracking2;

import android.support.v4.media.b_2;
import n3.f_2;

/**
 * Wraps a caller-supplied string as an event value, with equality based on that string.
 */
public final class CustomEventValue implements ValueGroup {
    public final String value;

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * The value is checked by f_2.f under the name "value" before it is stored.
     */
    public CustomEventValue(String value) {
        f_2.f(value, "value");
        this.value = value;
    }

    public String toString() {
        return b_2.a(b_2.c("CustomEventValue(value="), this.value, ')');
    }

    /**
     * Hash and equals both use only value, so instances with equal strings are interchangeable as
     * map keys.
     */
    public int hashCode() {
        return this.value.hashCode();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CustomEventValue)) {
                return false;
            }

            CustomEventValue that = (CustomEventValue) other;
            if (!f_2.b(this.value, that.value)) {
                return false;
            }
        }

        return true;
    }
}
