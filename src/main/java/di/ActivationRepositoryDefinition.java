/*
 * Koin definition lambda for the ActivationRepository single. It takes the resolving scope and
 * call parameters, looks up nine dependencies by type, and passes them to RtActivationRepoImpl in
 * the constructor's order. AppModuleBuilder marks this bean to be created at start, so it runs
 * once when eager instances are built, and its lookups may build other singles on the way.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.di.ServiceModule;
import app.auth.state.RtUserStateStore;
import app.data.ApiService;
import app.bridetia.telematics.RtActivationRepoImpl;
import app.bridetia.telematics.BrideTiaRepository;
import com.calnoto.bridetia.data.cmt.CMTRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import pushnotifications.PushNotificationsRepo;
import rt.graphql.PolicyDataSource;
import sessiondata.SessionDataProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ActivationRepositoryDefinition extends Lambda implements Function2 {
  /**
   * Holds no state, so one shared instance serves as the definition for every registration.
   */
  public static final ActivationRepositoryDefinition INSTANCE = new ActivationRepositoryDefinition();

  public ActivationRepositoryDefinition() {
    // Arity 2: the lambda receives the scope and the parameter holder.
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    // Fails fast with an exception naming the receiver if a null scope or holder is passed.
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Only the dispatcher is picked by a qualifier (ServiceModule.ioDispatcherQualifier); the rest
    // resolve by type alone and params is never read. Any type with no definition makes this
    // construction fail.
    return new RtActivationRepoImpl(
      (CoroutineDispatcher)scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null),
      (RtUserStateStore)scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null),
      (SessionDataProvider)scope.get(Reflection.getOrCreateKotlinClass(SessionDataProvider.class), null, null),
      (PolicyDataSource)scope.get(Reflection.getOrCreateKotlinClass(PolicyDataSource.class), null, null),
      (ApiService)scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null),
      (BrideTiaRepository)scope.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null),
      (CMTRepository)scope.get(Reflection.getOrCreateKotlinClass(CMTRepository.class), null, null),
      (PushNotificationsRepo)scope.get(Reflection.getOrCreateKotlinClass(PushNotificationsRepo.class), null, null),
      (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
    );
  }
}
