/*
 * Wraps an arbitrary string as a ValueGroup with value equality. equals and hashCode depend only
 * on the string, and toString renders DynamicEventValue(value=...).
 */
package app.tracking2;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicEventValue implements ValueGroup {
    public final String value;

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * Stores the string as given, with no null check before it.
     */
    public DynamicEventValue(String value) {
        this.value = value;
    }

    public String toString() {
        return new StringBuilder("DynamicEventValue(value=").append(this.value).append(')').toString();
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
            // Intrinsics.areEqual compares null-safely, then falls back to String.equals.
            if (!Intrinsics.areEqual(this.value, that.value)) {
                return false;
            }
        }

        return true;
    }
}
