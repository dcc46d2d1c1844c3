/*
 * Keeps the current backend base URL and access-token URL, starting with the production values,
 * and setEnvironment switches both at once. Readers call baseUrl and accessTokenUrl for the
 * current value or subscribe to the two shared flows. After a switch, the change notification is
 * launched in the supplied scope. baseUrl also honours a system-property override that outranks
 * the selected environment.
 */
package app.urlconfig;

import com.calnoto.consumer.data.remoteconfig.Environment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class DefaultUrlConfig implements UrlConfig {
    public final MutableSharedFlow<String> accessTokenChannel;
    public String accessTokenUrl;
    public final SharedFlow<String> accessTokenFlow;
    public final MutableSharedFlow<String> baseUrlChannel;
    public String baseUrl;
    public final SharedFlow<String> baseUrlFlow;
    public final CoroutineScope scope;

    public DefaultUrlConfig(CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.scope = coroutineScope;
        // No replay and no buffer: subscribers see only values emitted after they subscribe, and
        // an emit waits until every current subscriber has taken it.
        this.baseUrlChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Exposed read-only, so callers can collect from it but not emit to it.
        this.baseUrlFlow = FlowKt.asSharedFlow(this.baseUrlChannel);
        this.accessTokenChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.accessTokenFlow = FlowKt.asSharedFlow(this.accessTokenChannel);
        this.baseUrl = EnvironmentBaseUrls.prodBaseUrl;
        this.accessTokenUrl = "https://api.example/oauth/access-token";
    }

    @Override
    public SharedFlow<String> observeAccessTokenUrl() {
        return this.accessTokenFlow;
    }

    @Override
    public SharedFlow<String> observeBaseUrl() {
        return this.baseUrlFlow;
    }

    @Override
    public String baseUrl() {
        // The system property backend.baseUrl, when set, points the program's GraphQL client at
        // another server (the backend stand-in), as DefaultEndpointProvider does for the app's.
        String standIn = System.getProperty("backend.baseUrl");
        // The property is read on each call, so it outranks any environment set later; a value X
        // yields X/rt/graphql. accessTokenUrl has no such override.
        if (standIn != null) return standIn + "/rt/graphql";
        return this.baseUrl;
    }

    @Override
    public String accessTokenUrl() {
        return this.accessTokenUrl;
    }

    @Override
    public void setEnvironment(Environment environment) {
        String str;
        Intrinsics.checkNotNullParameter(environment, "environment");
        // A constant outside DEV, PROD and TEST throws NoWhenBranchMatchedException and leaves
        // both URLs unchanged.
        switch (environment) {
            case DEV:
                str = EnvironmentBaseUrls.devBaseUrl;
                break;
            case PROD:
                str = EnvironmentBaseUrls.prodBaseUrl;
                break;
            case TEST:
                str = EnvironmentBaseUrls.testBaseUrl;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.baseUrl = str;
        // DEV and TEST share the test token URL; only PROD uses the production one.
        switch (environment) {
            case DEV:
            case TEST:
                str = "https://test-api.example/oauth/access-token";
                break;
            case PROD:
                str = "https://api.example/oauth/access-token";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.accessTokenUrl = str;
        // The notification runs as a new coroutine in scope, so setEnvironment returns before
        // subscribers hear of the change, and both fields are already set by then.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, UrlChangeNotifier.notifyUrlChange(this));
    }
}
