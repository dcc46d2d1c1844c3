/*
 * Koin definition lambda for the BrideTiaRepository single. It looks up nine dependencies in the
 * resolving scope and passes them to RTTelematicsRepoImpl in constructor order. Registered as a
 * lazy single, it runs once, the first time anything asks for BrideTiaRepository, such as the
 * activation repository built at start.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.di.ServiceModule;
import app.resources.ResourceProvider;
import app.bridetia.telematics.RTTelematicsRepoImpl;
import com.calnoto.bridetia.data.cmt.CMTRepository;
import rt.graphql.PolicyDataSource;
import model.groups.GroupRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import pushnotifications.PushNotificationsRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BrideTiaRepositoryDefinition extends Lambda implements Function2 {
  public static final BrideTiaRepositoryDefinition INSTANCE = new BrideTiaRepositoryDefinition();

  public BrideTiaRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    // Checks run before any lookup, so a null argument fails with its name instead of deep inside
    // a get call.
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Only the dispatcher is resolved by qualifier (the IO one); the other eight resolve by type
    // and params is ignored. Asking for PolicyDataSource and CMTRepository may build those singles
    // first.
    return new RTTelematicsRepoImpl(
      (CoroutineDispatcher)scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null),
      (PolicyDataSource)scope.get(Reflection.getOrCreateKotlinClass(PolicyDataSource.class), null, null),
      (CMTRepository)scope.get(Reflection.getOrCreateKotlinClass(CMTRepository.class), null, null),
      (RtUserStateStore)scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null),
      (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
      (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
      (PushNotificationsRepo)scope.get(Reflection.getOrCreateKotlinClass(PushNotificationsRepo.class), null, null),
      (GroupRepository)scope.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null),
      (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
    );
  }
}
