/*
 * Asks the server to authorize a tag and logs the request's tag MAC address, adding the inherited
 * status code on network failure. The result is always SUCCESS once a response is handled.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;
import com.talvario.sdk.types.NetworkException;

import com.google.gson.reflect.TypeToken;
class AppServerTagAuthorizeTask extends AppServerTask<TagAuthorizationRequest, TagAuthorizationResponse> {

    public AppServerTagAuthorizeTask(Context context, TagAuthorizationRequest request) {
        // The log name passed here differs from the class name and is repeated as a literal in
        // getTag, so both must change together to keep log lines consistent.
        super(context, request, new TypeToken<TagAuthorizationRequest>() {}.getType(), new TypeToken<TagAuthorizationResponse>() {}.getType(), "AppServerTagAuthorizationTask");
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.i(getTag(), "handleResult response NOT OK request=" + getRequest().tagMacAddress + " code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(TagAuthorizationResponse res) {
        CLog.i(getTag(), "handleResult response OK request=" + getRequest().tagMacAddress);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return "/mobile/v3/authorize_tag";
    }

    @Override
    public String getTag() {
        return "AppServerTagAuthorizationTask";
    }
}
