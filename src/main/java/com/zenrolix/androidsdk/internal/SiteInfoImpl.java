package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Operator;
import com.zenrolix.androidsdk.site.SiteInfo;

/**
 * Site settings filled from JSON; any field missing from the payload stays null or false.
 */
public class SiteInfoImpl implements SiteInfo {

    @p9.b_2("id")
    private String siteId;

    @p9.b_2("allowed_file_senders")
    private FileSenderPermissions allowedFileSenders;

    @p9.b_2("default_operator_picture")
    private Operator.Picture defaultOperatorPicture;

    @p9.b_2("always_use_default_operator_picture")
    private boolean alwaysUseDefaultOperatorPicture;

    @Override
    public AllowedFileSenders getAllowedFileSenders() {
        // The stored field is returned through the interface's AllowedFileSenders type.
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
