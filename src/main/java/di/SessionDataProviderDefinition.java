package di;

import n3.f_2;
import app.talvatra.SessionStorage;
import sessiondata.SessionDataStore;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Builds the SessionDataProvider single on top of the SessionStorage single.
 */
public final class SessionDataProviderDefinition extends i_2 implements p_2 {
  public static final SessionDataProviderDefinition INSTANCE = new SessionDataProviderDefinition();

  public SessionDataProviderDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new SessionDataStore(
      (SessionStorage)scope.a(y.a(SessionStorage.class), null, null)
    );
  }
}
