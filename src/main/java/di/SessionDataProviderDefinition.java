/*
 * Builds the SessionDataProvider single as a SessionDataStore around the shared SessionStorage.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import app.talvatra.SessionStorage;
import sessiondata.SessionDataStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SessionDataProviderDefinition extends Lambda implements Function2 {
  public static final SessionDataProviderDefinition INSTANCE = new SessionDataProviderDefinition();

  public SessionDataProviderDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // SessionStorage is a single, so this store works on the same storage instance as the
    // user-state store and the settings source.
    return new SessionDataStore(
      (SessionStorage)scope.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null)
    );
  }
}
