/*
 * Who the user was on the trip; only DRIVER also needs a VehicleType before Continue is enabled.
 */
package edittrip;

public enum OccupantType {
    DRIVER,
    PASSENGER,
    PRIMARY_OTHER
}
