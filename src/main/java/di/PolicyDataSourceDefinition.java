package di;

import app.urlconfig.UrlConfig;
import app.auth.state.RtUserStateStore;
import rt.graphql.GraphQlRepoImpl;
import http.OkHttpProvider;
import n3.f_2;
import pl.e0_2;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Registered under PolicyDataSource and builds the GraphQL repository from HTTP, URL and
 * user-state singles.
 */
public final class PolicyDataSourceDefinition extends i_2 implements p_2 {
  public static final PolicyDataSourceDefinition INSTANCE = new PolicyDataSourceDefinition();

  public PolicyDataSourceDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    return new GraphQlRepoImpl(
      (OkHttpProvider)scope.a(y.a(OkHttpProvider.class), null, null),
      (UrlConfig)scope.a(y.a(UrlConfig.class), null, null),
      (RtUserStateStore)scope.a(y.a(RtUserStateStore.class), null, null),
      (e0_2)scope.a(y.a(e0_2.class), null, null)
    );
  }
}
