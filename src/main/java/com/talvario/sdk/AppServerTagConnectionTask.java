/*
 * Registers a tag connection with the server at the path held in PATH and logs the request's tag
 * MAC address. On success it also logs the raw reply text and the parsed response, then reports
 * success.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.types.NetworkException;

import com.google.gson.reflect.TypeToken;
class AppServerTagConnectionTask extends AppServerTask<TagConnectionRequest, TagConnectionResponse> {

    /**
     * A public constant returned by getPath, so other classes can read the endpoint without an
     * instance.
     */
    public static final String PATH = "/mobile/v3/register_tag_connection";

    public AppServerTagConnectionTask(CoreEnv env, TagConnectionRequest request) {
        super(env, request, new TypeToken<TagConnectionRequest>() {}.getType(), new TypeToken<TagConnectionResponse>() {}.getType(), "AppServerTagStatusTask");
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.i(getTag(), "handleResult response NOT OK request=" + getRequest().tagMacAddress + " code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(TagConnectionResponse res) {
        CLog.i(getTag(), "handleResult response OK request=" + getRequest().tagMacAddress);
        // Logs the inherited responseBody text next to the parsed object, so both the raw and the
        // parsed forms appear at verbose level.
        CLog.v(getTag(), getPath() + " " + responseBody + " " + res);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getTag() {
        return "AppServerTagStatusTask";
    }
}
