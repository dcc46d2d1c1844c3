package di;

import android.content.Context;

import config.ConfigStore;
import n3.f_2;
import app.talvatra.SessionStorage;
import settings.storage.MoshiPrefsRepo;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Builds the SettingsSource single as a MoshiPrefsRepo from context, config store and session
 * storage.
 */
public final class SettingsSourceDefinition extends i_2 implements p_2 {
  public static final SettingsSourceDefinition INSTANCE = new SettingsSourceDefinition();

  public SettingsSourceDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new MoshiPrefsRepo(
      (Context)scope.a(y.a(Context.class), null, null),
      (ConfigStore)scope.a(y.a(ConfigStore.class), null, null),
      (SessionStorage)scope.a(y.a(SessionStorage.class), null, null)
    );
  }
}
