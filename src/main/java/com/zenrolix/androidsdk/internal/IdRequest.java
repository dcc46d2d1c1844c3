package com.zenrolix.androidsdk.internal;

/**
 * Request body carrying one numeric id, as a boxed Double, under the JSON key id.
 */
public class IdRequest extends BaseJsonModel {

    @com.google.gson.annotations.SerializedName("id")
    private Double id;

    public IdRequest(Double id) {
        this.id = id;
    }
}
