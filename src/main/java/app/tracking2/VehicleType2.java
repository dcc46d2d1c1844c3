/*
 * ValueGroup of vehicle and passenger categories, each reporting a string equal to its constant
 * name through getValue.
 */
package app.tracking2;

public enum VehicleType2 implements ValueGroup{
    DRIVER_CAR_TRUCK_VAN_SUV("DRIVER_CAR_TRUCK_VAN_SUV"),
    DRIVER_WORK_VEHICLE("DRIVER_WORK_VEHICLE"),
    DRIVER_OTHER("DRIVER_OTHER"),
    PASSENGER("PASSENGER"),
    OTHER("OTHER");

    private final String value;

    VehicleType2(String value) { this.value = value; }
    @Override
    public String getValue() { return value; }
}
