/*
 * Site settings that Gson fills from the id, allowed_file_senders, default_operator_picture and
 * always_use_default_operator_picture keys, exposed read-only through SiteInfo.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Operator;
import com.zenrolix.androidsdk.site.SiteInfo;

public class SiteInfoImpl implements SiteInfo {

    @com.google.gson.annotations.SerializedName("id")
    private String siteId;

    @com.google.gson.annotations.SerializedName("allowed_file_senders")
    private FileSenderPermissions allowedFileSenders;

    @com.google.gson.annotations.SerializedName("default_operator_picture")
    private Operator.Picture defaultOperatorPicture;

    /**
     * Stays false when the JSON has no such key.
     */
    @com.google.gson.annotations.SerializedName("always_use_default_operator_picture")
    private boolean alwaysUseDefaultOperatorPicture;

    @Override
    public AllowedFileSenders getAllowedFileSenders() {
        // The stored FileSenderPermissions object is returned directly as AllowedFileSenders.
        return allowedFileSenders;
    }

    @Override
    public Operator.Picture getDefaultOperatorPicture() {
        return defaultOperatorPicture;
    }

    @Override
    public String getId() {
        return siteId;
    }

    @Override
    public boolean isAlwaysUseDefaultOperatorPicture() {
        return alwaysUseDefaultOperatorPicture;
    }

}
