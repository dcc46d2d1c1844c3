/*
 * Command carrying the count of unconfirmed trips; two commands are equal exactly when their
 * counts match.
 */
package action;

import app.command.Command;

public final class RespondToRTTripsUpdate extends Command {

    public final int numberOfUnconfirmedTrips;

    public RespondToRTTripsUpdate(int numberOfUnconfirmedTrips) {
        this.numberOfUnconfirmedTrips = numberOfUnconfirmedTrips;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RespondToRTTripsUpdate)) {
            return false;
        } else {
            RespondToRTTripsUpdate that = (RespondToRTTripsUpdate)other;
            // Plain primitive comparison; an int field has no null case to handle.
            if (this.numberOfUnconfirmedTrips != that.numberOfUnconfirmedTrips) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a count of 3 hashes to 3.
        return Integer.hashCode(this.numberOfUnconfirmedTrips);
    }

    @Override
    public String toString() {
        // For a count of 3 this renders RespondToRTTripsUpdate(numberOfUnconfirmedTrips=3).
        return "RespondToRTTripsUpdate(numberOfUnconfirmedTrips=" + this.numberOfUnconfirmedTrips + ')';
    }

}
