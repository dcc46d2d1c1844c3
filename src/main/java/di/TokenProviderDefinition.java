/*
 * Builds the TokenProvider single as CachedTokenProvider around the OAuthApi single.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.auth2.CachedTokenProvider;
import app.auth2.OAuthApi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TokenProviderDefinition extends Lambda implements Function2 {
  public static final TokenProviderDefinition INSTANCE = new TokenProviderDefinition();

  public TokenProviderDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Resolving OAuthApi here builds OAuthClient and UrlConfig first if needed;
    // OkHttpProviderDefinition in turn asks for this single.
    return new CachedTokenProvider(
      (OAuthApi)scope.get(Reflection.getOrCreateKotlinClass(OAuthApi.class), null, null)
    );
  }
}
