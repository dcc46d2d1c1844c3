/*
 * Contract for reading the current base and access-token URLs, switching them by environment, and
 * observing their changes as flows.
 */
package app.urlconfig;

import com.calnoto.consumer.data.remoteconfig.Environment;

import kotlinx.coroutines.flow.SharedFlow;

public interface UrlConfig {

    void setEnvironment(Environment environment);

    String baseUrl();

    String accessTokenUrl();

    SharedFlow<String> observeAccessTokenUrl();

    SharedFlow<String> observeBaseUrl();

}
