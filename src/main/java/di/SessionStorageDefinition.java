/*
 * Builds the SessionStorage single as SharedPrefsSessionStorage over the Android Context, looked
 * up by type.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.talvatra.SharedPrefsSessionStorage;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SessionStorageDefinition extends Lambda implements Function2 {
  public static final SessionStorageDefinition INSTANCE = new SessionStorageDefinition();

  public SessionStorageDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Because this is a single, every definition asking for SessionStorage (session data, user
    // state, settings, coaching) gets this one instance.
    return new SharedPrefsSessionStorage(
      (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
    );
  }
}
