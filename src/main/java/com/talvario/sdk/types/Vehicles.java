/*
 * Wraps a server response's list of Vehicle records and makes it Parcelable, writing the list and
 * reading it back into a fresh ArrayList.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Vehicles extends AppServerResponse implements Parcelable {
    public final List<Vehicle> vehicles;

    @Override
    public String toString() {
        return "VehicleList [vehicles=" + vehicles +"]";
    }

    public Vehicles(){
        // The no-argument constructor leaves vehicles null, so callers must check for null before
        // iterating.
        vehicles = null;
    }

    public Vehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element as a value, and this relies on Vehicle being Parcelable.
        dest.writeList(this.vehicles);
    }

    public Vehicles(Parcel in) {
        this.vehicles = new ArrayList<>();
        // Vehicle's own class loader is used to find its CREATOR.
        in.readList(this.vehicles, Vehicle.class.getClassLoader());
    }

    public static Creator<Vehicles> CREATOR = new Creator<Vehicles>() {
        @Override
        public Vehicles createFromParcel(Parcel in) {
            return new Vehicles(in);
        }

        @Override
        public Vehicles[] newArray(int size) {
            return new Vehicles[size];
        }
    };
}
