/*
 * Gson nests the DeviceTokenRequest under the native_mobile_visitor key when it serializes this
 * object.
 */
package com.zenrolix.androidsdk.internal;

public class VisitorWrapper {
    @com.google.gson.annotations.SerializedName("native_mobile_visitor")
    public DeviceTokenRequest visitor;

    public VisitorWrapper(DeviceTokenRequest request) {
        this.visitor = request;
    }
}
