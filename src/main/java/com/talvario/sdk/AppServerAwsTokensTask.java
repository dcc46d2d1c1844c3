/*
 * Fetches AWS tokens from the app server's "/mobile/v3/get_aws_tokens" path and stores them
 * through AwsTokens.set. A network error is only logged, and the stored tokens stay as they were.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.NetworkException;

public class AppServerAwsTokensTask extends AppServerTask<Void, AwsTokens> {

    public AppServerAwsTokensTask(CoreEnv model) {
        super(model, null, null, new com.google.gson.reflect.TypeToken<AwsTokens>() {
        }.getType(), "AppServerAwsTokensTask");
    }

    @Override
    public void handleNetworkError(NetworkException result) {
        CLog.i("AppServerAwsTokensTask", "failed to refresh AWS tokens code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(AwsTokens tokens) {
        // Any exception from storing the tokens or reading their expiration, such as with a null
        // result, is caught and reported as LOCAL_FAILURE.
        try {
            AwsTokens.set(tokens);
            CLog.v("AppServerAwsTokensTask", "refreshed AWS tokens OK expiration=" + tokens.expiration);
            return NetworkResultStatus.SUCCESS;
        }
        catch (Exception e) {
            CLog.e("AppServerAwsTokensTask", "Json exception refreshing tokens", e);
            return NetworkResultStatus.LOCAL_FAILURE;
        }
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_aws_tokens";
    }

    @Override
    public String getTag() {
        return "AppServerAwsTokensTask";
    }
}
