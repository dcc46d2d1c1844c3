package di;

import app.urlconfig.DefaultUrlConfig;
import n3.f_2;
import pl.e0_2;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Builds UrlConfig only from the shared coroutine scope.
 */
public final class UrlConfigDefinition extends i_2 implements p_2 {
  public static final UrlConfigDefinition INSTANCE = new UrlConfigDefinition();

  public UrlConfigDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new DefaultUrlConfig(
      (e0_2)scope.a(y.a(e0_2.class), null, null)
    );
  }
}
