/*
 * Contract for resolving backend URLs, with the environment selectable after construction.
 */
package app.endpoints;

import com.calnoto.consumer.data.remoteconfig.Environment;

public interface EndpointProvider {
    void setEnvironment(Environment environment);
    String getServiceUrl();
    String getGraphqlUrl();
}
