/*
 * Builds the OAuthApi single as an OAuthClient from a TalvaTra instance, the shared Moshi, the
 * UrlConfig single and a coroutine scope. TokenProviderDefinition asks for OAuthApi, so this runs
 * when the first token provider is built.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.auth2.OAuthClient;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import app.network.TalvaTra;
import kotlinx.coroutines.CoroutineScope;
import app.urlconfig.UrlConfig;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class OAuthApiDefinition extends Lambda implements Function2 {
  public static final OAuthApiDefinition INSTANCE = new OAuthApiDefinition();

  public OAuthApiDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Lookups are by type only; asking for UrlConfig builds DefaultUrlConfig first if it does not
    // exist yet.
    return new OAuthClient(
      (TalvaTra)scope.get(Reflection.getOrCreateKotlinClass(TalvaTra.class), null, null),
      (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null),
      (UrlConfig)scope.get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null),
      (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
    );
  }
}
