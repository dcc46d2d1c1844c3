package di;

import android.content.Context;

import n3.f_2;
import app.talvatra.SharedPrefsSessionStorage;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Storage single that most other session-related singles depend on.
 */
public final class SessionStorageDefinition extends i_2 implements p_2 {
  public static final SessionStorageDefinition INSTANCE = new SessionStorageDefinition();

  public SessionStorageDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new SharedPrefsSessionStorage(
      (Context)scope.a(y.a(Context.class), null, null)
    );
  }
}
