package di;

import android.app.Application;

import com.calnoto.bridetia.data.cmt.CMTRepositoryImpl;
import n3.f_2;
import pl.e0_2;
import app.auth.firebase.TokenRepository;
import app.auth.state.RtUserStateStore;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Registered with the second option flag set, unlike most of its siblings.
 */
public final class CmtRepositoryDefinition extends i_2 implements p_2 {
  public static final CmtRepositoryDefinition INSTANCE = new CmtRepositoryDefinition();

  public CmtRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    // The Application, not a plain Context, is requested, so the module must provide Application
    // itself.
    return new CMTRepositoryImpl(
      (Application)scope.a(y.a(Application.class), null, null),
      (RtUserStateStore)scope.a(y.a(RtUserStateStore.class), null, null),
      (TokenRepository)scope.a(y.a(TokenRepository.class), null, null),
      (e0_2)scope.a(y.a(e0_2.class), null, null)
    );
  }
}
