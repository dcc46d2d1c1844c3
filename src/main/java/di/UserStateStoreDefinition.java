/*
 * Builds the RtUserStateStore single as RtUserStateStoreImpl from analytics, the shared
 * SessionStorage and a coroutine scope.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import analytics.AnalyticsRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.talvatra.SessionStorage;
import app.auth.state.RtUserStateStoreImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UserStateStoreDefinition extends Lambda implements Function2 {
  public static final UserStateStoreDefinition INSTANCE = new UserStateStoreDefinition();

  public UserStateStoreDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // The eager CMTRepository asks for RtUserStateStore, so this runs during start-up, and asking
    // for SessionStorage may build SharedPrefsSessionStorage first.
    return new RtUserStateStoreImpl(
      (AnalyticsRepository)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
      (SessionStorage)scope.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null),
      (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
    );
  }
}
