/*
 * Asks "/mobile/v3/get_tag_company_id" for the company id of one vehicle tag, given by its MAC
 * address in the tag_mac_address parameter. A reply is only logged and reported as SUCCESS, and a
 * failure is logged with the MAC and code.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagCompanyIdResponse;
import com.talvario.sdk.types.NetworkException;

class AppServerGetTagCompanyIdTask extends AppServerTask<Void, TagCompanyIdResponse> {

    private final String tagMacAddress;

    public AppServerGetTagCompanyIdTask(CoreEnv model, String tagMacAddress) {
        super(model, null, null,
                new com.google.gson.reflect.TypeToken<TagCompanyIdResponse>() {
                }.getType(), "AppServerGetTagCompanyIdTask");
        this.tagMacAddress = tagMacAddress;
        // The parameter is added in the constructor so it is in place before the task runs; the
        // MAC is passed on as given.
        addParameter("tag_mac_address", tagMacAddress);
    }

    @Override
    public void handleNetworkError(NetworkException result) {
        CLog.w("AppServerGetTagCompanyIdTask", "handleResult response NOT OK request=" + tagMacAddress + " code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(TagCompanyIdResponse response) {
        CLog.v("AppServerGetTagCompanyIdTask", "handleResult response OK request=" + tagMacAddress);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_tag_company_id";
    }

    @Override
    public String getTag() {
        return "AppServerGetTagCompanyIdTask";
    }
}
