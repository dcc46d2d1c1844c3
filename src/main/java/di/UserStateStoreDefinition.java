package di;

import analytics.AnalyticsRepository;
import n3.f_2;
import pl.e0_2;
import app.talvatra.SessionStorage;
import app.auth.state.RtUserStateStoreImpl;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * User state single that shares the analytics repository and the common coroutine scope.
 */
public final class UserStateStoreDefinition extends i_2 implements p_2 {
  public static final UserStateStoreDefinition INSTANCE = new UserStateStoreDefinition();

  public UserStateStoreDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new RtUserStateStoreImpl(
      (AnalyticsRepository)scope.a(y.a(AnalyticsRepository.class), null, null),
      (SessionStorage)scope.a(y.a(SessionStorage.class), null, null),
      (e0_2)scope.a(y.a(e0_2.class), null, null)
    );
  }
}
