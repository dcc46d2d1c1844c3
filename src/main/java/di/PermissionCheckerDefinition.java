/*
 * Builds the PermissionChecker single as an AndroidPermissionChecker from the Android Context and
 * the ResourceProvider, each looked up by type when the single is first requested.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.permission.checks.AndroidPermissionChecker;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PermissionCheckerDefinition extends Lambda implements Function2 {
  public static final PermissionCheckerDefinition INSTANCE = new PermissionCheckerDefinition();

  public PermissionCheckerDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // No definition in this module asks for PermissionChecker, so it is built only when a caller
    // requests it directly.
    return new AndroidPermissionChecker(
      (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
      (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null)
    );
  }
}
