/*
 * Holds one mutable base URL and builds the service and GraphQL URLs from it on every call by
 * appending a suffix. The constructor and setEnvironment both let the backend.baseUrl system
 * property override their own choice, so while that property is set, switching environment leaves
 * baseUrl unchanged.
 */
package app.endpoints;

import com.calnoto.consumer.data.remoteconfig.Environment;

import kotlin.jvm.internal.Intrinsics;

import app.utils.TelematicsConfig;

public final class DefaultEndpointProvider implements EndpointProvider {
    public String baseUrl;

    public DefaultEndpointProvider() {
        TelematicsConfig config = TelematicsConfig.INSTANCE;
        // The system property backend.baseUrl, when set, points the app at another server (the backend stand-in).
        this.baseUrl = System.getProperty("backend.baseUrl", "https://direct-service.insurer.example");
    }

    @Override
    public String getServiceUrl() {
        // Adds the trailing slash here because baseUrl itself is stored without one.
        return baseUrl + '/';
    }

    @Override
    public void setEnvironment(Environment environment) {
        Intrinsics.checkNotNullParameter(environment, "environment");

        String url;
        switch (environment) {
            case DEV:
                url = "https://direct-service-dev.np.uscm.insurer-ec.example";
                break;

            case TEST:
                url = "https://direct-service-staging.insurer.example";
                break;

            case PROD:
                url = "https://direct-service.insurer.example";
                break;

            default:
                // Reached only by an Environment value outside the three cases, and the throw
                // leaves baseUrl as it was.
                throw new kotlin.NoWhenBranchMatchedException();
        }

        baseUrl = System.getProperty("backend.baseUrl", url);
    }

    @Override
    public String getGraphqlUrl() {
        return baseUrl + "/consumer-mobile/graphql";
    }
}
