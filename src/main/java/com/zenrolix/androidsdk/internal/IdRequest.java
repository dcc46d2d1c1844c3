package com.zenrolix.androidsdk.internal;

public class IdRequest extends BaseJsonModel {

    @p9.b_2("id")
    private Double id;

    public IdRequest(Double id) {
        this.id = id;
    }
}
