/*
 * Builds the PolicyDataSource single as GraphQlRepoImpl, handing it the OkHttpProvider, the URL
 * config, the user-state store and a coroutine scope from the resolving scope.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.urlconfig.UrlConfig;
import app.auth.state.RtUserStateStore;
import rt.graphql.GraphQlRepoImpl;
import network.headers.OkHttpProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PolicyDataSourceDefinition extends Lambda implements Function2 {
  public static final PolicyDataSourceDefinition INSTANCE = new PolicyDataSourceDefinition();

  public PolicyDataSourceDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Asking for OkHttpProvider can in turn build SessionDataProvider, SessionStorage,
    // TokenProvider, OAuthApi and UrlConfig, so the first policy lookup may create that whole
    // chain; params is never read.
    return new GraphQlRepoImpl(
      (OkHttpProvider)scope.get(Reflection.getOrCreateKotlinClass(OkHttpProvider.class), null, null),
      (UrlConfig)scope.get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null),
      (RtUserStateStore)scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null),
      (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
    );
  }
}
