/*
 * Builds the UrlConfig single as DefaultUrlConfig, given only a coroutine scope from the resolving
 * scope.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.urlconfig.DefaultUrlConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UrlConfigDefinition extends Lambda implements Function2 {
  public static final UrlConfigDefinition INSTANCE = new UrlConfigDefinition();

  public UrlConfigDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // It needs no other bean from this module, so it ends the dependency chains that run through
    // OAuthApi and PolicyDataSource.
    return new DefaultUrlConfig(
      (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
    );
  }
}
