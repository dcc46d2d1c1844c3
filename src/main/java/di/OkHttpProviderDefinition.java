/*
 * Koin definition lambda for the OkHttpProvider single, run on first lookup, for example when
 * PolicyDataSource is built.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.auth2.TokenProvider;
import network.headers.ApiHeaderProvider;
import kotlin.jvm.internal.Intrinsics;
import sessiondata.SessionDataProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registered under OkHttpProvider, yet it returns an ApiHeaderProvider built from session data and
 * tokens.
 */
public final class OkHttpProviderDefinition extends Lambda implements Function2 {
  public static final OkHttpProviderDefinition INSTANCE = new OkHttpProviderDefinition();

  public OkHttpProviderDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Resolving TokenProvider here builds CachedTokenProvider and, through it, OAuthApi and
    // UrlConfig if they do not exist yet; params is ignored.
    return new ApiHeaderProvider(
      (SessionDataProvider)scope.get(Reflection.getOrCreateKotlinClass(SessionDataProvider.class), null, null),
      (TokenProvider)scope.get(Reflection.getOrCreateKotlinClass(TokenProvider.class), null, null)
    );
  }
}
