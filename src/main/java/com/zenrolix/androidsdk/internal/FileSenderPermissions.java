package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.site.SiteInfo;

/**
 * Deserialized flags for which party may send files; absent fields read as false.
 */
public class FileSenderPermissions implements SiteInfo.AllowedFileSenders {

    @p9.b_2("operator")
    private boolean operatorAllowed;

    @p9.b_2("visitor")
    private boolean visitorAllowed;


    @Override
    public boolean isOperatorAllowed() {
        return operatorAllowed;
    }

    @Override
    public boolean isVisitorAllowed() {
        return visitorAllowed;
    }
}
