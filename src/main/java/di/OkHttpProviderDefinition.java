package di;

import app.auth2.TokenProvider;
import http.AuthInterceptor;
import n3.f_2;
import sessiondata.SessionDataProvider;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Registered under OkHttpProvider, yet it returns an AuthInterceptor built from session data and
 * tokens.
 */
public final class OkHttpProviderDefinition extends i_2 implements p_2 {
  public static final OkHttpProviderDefinition INSTANCE = new OkHttpProviderDefinition();

  public OkHttpProviderDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new AuthInterceptor(
      (SessionDataProvider)scope.a(y.a(SessionDataProvider.class), null, null),
      (TokenProvider)scope.a(y.a(TokenProvider.class), null, null)
    );
  }
}
