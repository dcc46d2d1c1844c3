/*
 * Holds the immutable values for a request that creates or updates a vehicle, identified by its
 * tag address.
 */
package com.talvario.sdk.types;

public class UpsertVehicleRequest {
    public final String tagMacAddress;
    public final String nickname;
    public final String registration;
    public final String vin;

    /**
     * The parameter order is nickname, vin, registration, which differs from the field order, so
     * callers must pass the vin third.
     */
    public UpsertVehicleRequest(String tagMacAddress, String nickname, String vin, String registration) {
        this.tagMacAddress = tagMacAddress;
        this.nickname = nickname;
        this.registration = registration;
        this.vin = vin;
    }

    @Override
    public String toString() {
        // The output has no vin.
        StringBuilder b = new StringBuilder();
        b.append("UpsertVehicleRequest{");
        b.append("tagMacAddress=").append('\'').append(tagMacAddress).append('\'').append(", ");
        b.append("nickname=").append('\'').append(nickname).append('\'').append(", ");
        b.append("registration=").append('\'').append(registration).append('\'');
        b.append('}');
        return b.toString();
    }
}
