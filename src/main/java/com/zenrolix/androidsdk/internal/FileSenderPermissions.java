/*
 * Gson model of which parties may send files, read from the "operator" and "visitor" booleans and
 * exposed through SiteInfo.AllowedFileSenders.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.site.SiteInfo;

public class FileSenderPermissions implements SiteInfo.AllowedFileSenders {

    @com.google.gson.annotations.SerializedName("operator")
    private boolean operatorAllowed;

    @com.google.gson.annotations.SerializedName("visitor")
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
