package app.di;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import checks.Intrinsics;
import config.ConfigStore;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import device.DeviceStateClient;
import app.endpoints.EndpointProvider;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import app.logging.LogFileManager;
import network.ApiSession;
import parameter.ParametersHolder;
import qualifier.NamedQualifier;
import app.remoteconfig.RemoteConfigRepoImpl;
import scope.Scope;
import app.bridetia.telematics.SoftBrakingRepository;
import telematics.TelematicsRepository;
import app.urlconfig.UrlConfig;
import userstate.UserStateStore;

/**
 * Single definition building RemoteConfigRepoImpl from thirteen dependencies, despite the class
 * name.
 */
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
        // Dependencies are resolved into locals first, in this order, then passed to the
        // constructor.
        ApiService apiService = (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        NamedQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // The only qualified lookup here; the dispatcher comes from the IO qualifier binding.
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ConfigStore configStore = (ConfigStore) single.get(Reflection.getOrCreateKotlinClass(ConfigStore.class), null, null);
        LogFileManager logFileManager = (LogFileManager) single.get(Reflection.getOrCreateKotlinClass(LogFileManager.class), null, null);
        EndpointProvider endpointProvider = (EndpointProvider) single.get(Reflection.getOrCreateKotlinClass(EndpointProvider.class), null, null);
        ApiSession apiSession = (ApiSession) single.get(Reflection.getOrCreateKotlinClass(ApiSession.class), null, null);
        DeviceStateClient deviceStateClient = (DeviceStateClient) single.get(Reflection.getOrCreateKotlinClass(DeviceStateClient.class), null, null);
        TelematicsRepository telematicsRepository = (TelematicsRepository) single.get(Reflection.getOrCreateKotlinClass(TelematicsRepository.class), null, null);
        UserStateStore userStateStore = (UserStateStore) single.get(Reflection.getOrCreateKotlinClass(UserStateStore.class), null, null);
        UrlConfig urlConfig = (UrlConfig) single.get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null);
        // The CoroutineScope is resolved before SoftBrakingRepository but passed after it.
        CoroutineScope coroutineScope = (CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
        SoftBrakingRepository softBrakingRepository = (SoftBrakingRepository) single.get(Reflection.getOrCreateKotlinClass(SoftBrakingRepository.class), null, null);
        // Constructor order differs from resolution order: softBrakingRepository precedes
        // coroutineScope here, so reordering locals must not change these arguments.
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
