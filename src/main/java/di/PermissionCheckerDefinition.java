package di;

import android.content.Context;

import n3.f_2;
import app.permission.checks.AndroidPermissionChecker;
import app.resources.ResourceProvider;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Builds the PermissionChecker single from the application context and resource provider.
 */
public final class PermissionCheckerDefinition extends i_2 implements p_2 {
  public static final PermissionCheckerDefinition INSTANCE = new PermissionCheckerDefinition();

  public PermissionCheckerDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new AndroidPermissionChecker(
      (Context)scope.a(y.a(Context.class), null, null),
      (ResourceProvider)scope.a(y.a(ResourceProvider.class), null, null)
    );
  }
}
