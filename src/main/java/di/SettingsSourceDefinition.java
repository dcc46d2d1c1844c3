/*
 * Builds the SettingsSource single as MoshiPrefsRepo from the Context, the shared Moshi and the
 * SessionStorage single, all resolved by type on first lookup.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import app.talvatra.SessionStorage;
import settings.storage.MoshiPrefsRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsSourceDefinition extends Lambda implements Function2 {
  public static final SettingsSourceDefinition INSTANCE = new SettingsSourceDefinition();

  public SettingsSourceDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // params is ignored, and no definition here depends on SettingsSource, so it is built only on
    // a direct request.
    return new MoshiPrefsRepo(
      (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
      (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null),
      (SessionStorage)scope.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null)
    );
  }
}
