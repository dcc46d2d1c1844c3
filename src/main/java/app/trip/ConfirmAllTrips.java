/*
 * Trip command carrying a single boolean, ignoreShowConfirmAllTripsDialog, which alone decides its
 * equality, hash and text.
 */
package app.trip;


public final class ConfirmAllTrips extends TripAction {

    public final boolean ignoreShowConfirmAllTripsDialog;

    public ConfirmAllTrips(boolean ignoreShowConfirmAllTripsDialog) {
        super();
        this.ignoreShowConfirmAllTripsDialog = ignoreShowConfirmAllTripsDialog;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmAllTrips)) {
            return false;
        }
        ConfirmAllTrips other = (ConfirmAllTrips) o;
        return ignoreShowConfirmAllTripsDialog == other.ignoreShowConfirmAllTripsDialog;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0; the next line maps any non-zero value to 1, so the
        // result equals value in both cases.
        int value = ignoreShowConfirmAllTripsDialog ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public String toString() {
        return new StringBuilder("ConfirmAllTrips(ignoreShowConfirmAllTripsDialog=").append(ignoreShowConfirmAllTripsDialog).append(')').toString();
    }
}
