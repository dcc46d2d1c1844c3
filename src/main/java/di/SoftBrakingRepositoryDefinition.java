package di;

import analytics.AnalyticsRepository;
import config.ConfigStore;
import n3.f_2;
import pl.e0_2;
import app.resources.ResourceProvider;
import app.talvatra.SessionStorage;
import app.bridetia.telematics.CoachingRepoImpl;
import app.bridetia.telematics.BrideTiaRepository;
import app.auth.state.RtUserStateStore;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Registered under SoftBrakingRepository, yet it builds a CoachingRepoImpl.
 */
public final class SoftBrakingRepositoryDefinition extends i_2 implements p_2 {
  public static final SoftBrakingRepositoryDefinition INSTANCE = new SoftBrakingRepositoryDefinition();

  public SoftBrakingRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    // Dependencies are fetched into locals because the constructor takes the scope before the
    // config store, not in lookup order; swapping them gives a type error.
    AnalyticsRepository analyticsRepository = (AnalyticsRepository)scope.a(y.a(AnalyticsRepository.class), null, null);
    ResourceProvider resourceProvider = (ResourceProvider)scope.a(y.a(ResourceProvider.class), null, null);
    BrideTiaRepository brideTiaRepository = (BrideTiaRepository)scope.a(y.a(BrideTiaRepository.class), null, null);
    RtUserStateStore userStateStore = (RtUserStateStore)scope.a(y.a(RtUserStateStore.class), null, null);
    SessionStorage sessionStorage = (SessionStorage)scope.a(y.a(SessionStorage.class), null, null);
    ConfigStore configStore = (ConfigStore)scope.a(y.a(ConfigStore.class), null, null);
    e0_2 coroutineScope = (e0_2)scope.a(y.a(e0_2.class), null, null);
    return new CoachingRepoImpl(
      analyticsRepository,
      resourceProvider,
      brideTiaRepository,
      userStateStore,
      sessionStorage,
      coroutineScope,
      configStore
    );
  }
}
