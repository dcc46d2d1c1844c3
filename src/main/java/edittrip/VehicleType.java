/*
 * Vehicle choices for a driver; picking SECONDARY_OTHER also shows the free-text "other" input.
 */
package edittrip;

public enum VehicleType {
    CAR_TRUCK_VAN,
    WORK_VEHICLE,
    SECONDARY_OTHER
}
