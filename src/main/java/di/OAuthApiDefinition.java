package di;

import app.auth2.OAuthClient;
import config.ConfigStore;
import n3.f_2;
import app.network.TalvaTra;
import pl.e0_2;
import app.urlconfig.UrlConfig;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Factory registered as a single, built once with the session, config store, URL config and
 * coroutine scope.
 */
public final class OAuthApiDefinition extends i_2 implements p_2 {
  public static final OAuthApiDefinition INSTANCE = new OAuthApiDefinition();

  public OAuthApiDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    // The names are the receiver and parameter labels the checker reports when a null is passed.
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new OAuthClient(
      (TalvaTra)scope.a(y.a(TalvaTra.class), null, null),
      (ConfigStore)scope.a(y.a(ConfigStore.class), null, null),
      (UrlConfig)scope.a(y.a(UrlConfig.class), null, null),
      (e0_2)scope.a(y.a(e0_2.class), null, null)
    );
  }
}
