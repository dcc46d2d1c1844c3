package di;

import app.auth2.CachedTokenProvider;
import app.auth2.OAuthApi;
import n3.f_2;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Wraps the OAuthApi single, so tokens come through that client.
 */
public final class TokenProviderDefinition extends i_2 implements p_2 {
  public static final TokenProviderDefinition INSTANCE = new TokenProviderDefinition();

  public TokenProviderDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new CachedTokenProvider(
      (OAuthApi)scope.a(y.a(OAuthApi.class), null, null)
    );
  }
}
