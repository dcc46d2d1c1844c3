/*
 * Koin definition that constructs RemoteConfigRepoImpl, the largest wiring in these files, from
 * thirteen dependencies. It resolves each one into a named local first, in a fixed order, and only
 * then calls the constructor. For the last two dependencies, the constructor's parameter order
 * differs from the resolution order. Only the CoroutineDispatcher lookup carries a qualifier; the
 * rest resolve by class.
 */
package app.di;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Moshi;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import app.device.DeviceStateClient;
import app.endpoints.EndpointProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.logging.LogFileManager;
import app.network.TalvaTra;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import app.remoteconfig.RemoteConfigRepoImpl;
import org.koin.core.scope.Scope;
import app.bridetia.telematics.SoftBrakingRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.urlconfig.UrlConfig;
import app.auth.state.RtUserStateStore;

public final class UserServiceDefinition extends Lambda implements Function2 {
    public static final UserServiceDefinition INSTANCE = new UserServiceDefinition();

    public UserServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // These gets run one after another. If any binding is missing, the ones after it are never
        // requested and no repository is built.
        ApiService apiService = (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // The named qualifier selects the dispatcher registered under ServiceModule's name rather
        // than any unqualified CoroutineDispatcher.
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        // The Moshi binding is resolved here and passed as the fourth constructor argument.
        Moshi configStore = (Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        LogFileManager logFileManager = (LogFileManager) single.get(Reflection.getOrCreateKotlinClass(LogFileManager.class), null, null);
        EndpointProvider endpointProvider = (EndpointProvider) single.get(Reflection.getOrCreateKotlinClass(EndpointProvider.class), null, null);
        // TalvaTra is the type that ModuleDefinition registers as a root-scope singleton through
        // CookieStoreFactory.
        TalvaTra apiSession = (TalvaTra) single.get(Reflection.getOrCreateKotlinClass(TalvaTra.class), null, null);
        DeviceStateClient deviceStateClient = (DeviceStateClient) single.get(Reflection.getOrCreateKotlinClass(DeviceStateClient.class), null, null);
        BrideTiaRepository telematicsRepository = (BrideTiaRepository) single.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) single.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        UrlConfig urlConfig = (UrlConfig) single.get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null);
        // coroutineScope is resolved before softBrakingRepository, yet the constructor takes
        // softBrakingRepository twelfth and coroutineScope last. Reordering these two lookups
        // changes only which one is requested first.
        CoroutineScope coroutineScope = (CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
        SoftBrakingRepository softBrakingRepository = (SoftBrakingRepository) single.get(Reflection.getOrCreateKotlinClass(SoftBrakingRepository.class), null, null);
        // There are thirteen positional arguments. apiService through urlConfig follow the lookup
        // order, then come softBrakingRepository and finally coroutineScope.
        return new RemoteConfigRepoImpl(
                apiService,
                dispatcher,
                analyticsRepository,
                configStore,
                logFileManager,
                endpointProvider,
                apiSession,
                deviceStateClient,
                telematicsRepository,
                userStateStore,
                urlConfig,
                softBrakingRepository,
                coroutineScope
        );
    }
}
