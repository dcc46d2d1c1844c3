/*
 * Builds the SoftBrakingRepository single as RTCoachingRepoImpl. It resolves its seven
 * dependencies into locals first, then passes them in the constructor's order. That order differs
 * from the lookup order: the coroutine scope goes before the Moshi instance.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import analytics.AnalyticsRepository;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.resources.ResourceProvider;
import app.talvatra.SessionStorage;
import app.bridetia.telematics.RTCoachingRepoImpl;
import app.bridetia.telematics.BrideTiaRepository;
import app.auth.state.RtUserStateStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SoftBrakingRepositoryDefinition extends Lambda implements Function2 {
  public static final SoftBrakingRepositoryDefinition INSTANCE = new SoftBrakingRepositoryDefinition();

  public SoftBrakingRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Lookups run top to bottom, so BrideTiaRepository and its dependencies are built before the
    // user-state store is fetched. A missing type fails here, before the constructor runs.
    AnalyticsRepository analyticsRepository = (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
    ResourceProvider resourceProvider = (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
    BrideTiaRepository brideTiaRepository = (BrideTiaRepository)scope.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
    RtUserStateStore userStateStore = (RtUserStateStore)scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
    SessionStorage sessionStorage = (SessionStorage)scope.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null);
    // Holds the Moshi instance, which is passed last to the constructor.
    Moshi configStore = (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
    CoroutineScope coroutineScope = (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
    // coroutineScope comes before configStore here although it was fetched last; the constructor's
    // order, not the lookup order, decides placement.
    return new RTCoachingRepoImpl(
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
