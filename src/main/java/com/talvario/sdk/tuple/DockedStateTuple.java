/*
 * Holds whether the device is docked and whether it is a car dock, with value equality over both
 * flags.
 */
package com.talvario.sdk.tuple;

public class DockedStateTuple extends Tuple {

    private final boolean isDocked;
    private final boolean isCar;

    public DockedStateTuple(final boolean isDocked, final boolean isCar) {
        this.isDocked = isDocked;
        this.isCar = isCar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class check, so subclass instances never compare equal.
        if (o == null || DockedStateTuple.class != o.getClass()) {
            return false;
        }
        DockedStateTuple that = (DockedStateTuple) o;

        if (isDocked != that.isDocked) {
            return false;
        }

        return isCar == that.isCar;
    }

    @Override
    public int hashCode() {
        // The four flag combinations give distinct hashes: neither 0, car only 1, docked only 31,
        // both 32.
        return (isDocked ? 1 : 0) * 31 + (isCar ? 1 : 0);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DockedStateTuple{");
        sb.append("isDocked=").append(isDocked);
        sb.append(", isCar=").append(isCar);
        sb.append('}');
        return sb.toString();
    }
}
