package di;

import app.di.ServiceModule;
import app.auth.state.RtUserStateStore;
import app.data.ApiService;
import telematics.ActivationRepositoryImpl;
import app.bridetia.telematics.BrideTiaRepository;
import com.calnoto.bridetia.data.cmt.CMTRepository;
import n3.f_2;
import pl.b0_2;
import pl.e0_2;
import pushnotifications.PushNotificationsRepo;
import rt.graphql.PolicyDataSource;
import sessiondata.SessionDataProvider;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Also uses the second option flag; its dispatcher is looked up with the IO qualifier, so an
 * unqualified dispatcher binding is not used.
 */
public final class ActivationRepositoryDefinition extends i_2 implements p_2 {
  public static final ActivationRepositoryDefinition INSTANCE = new ActivationRepositoryDefinition();

  public ActivationRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    // Argument order must follow the ActivationRepositoryImpl constructor; lookups are done by
    // type, so two parameters of one type could be swapped unnoticed.
    return new ActivationRepositoryImpl(
      (b0_2)scope.a(y.a(b0_2.class), ServiceModule.ioDispatcherQualifier, null),
      (RtUserStateStore)scope.a(y.a(RtUserStateStore.class), null, null),
      (SessionDataProvider)scope.a(y.a(SessionDataProvider.class), null, null),
      (PolicyDataSource)scope.a(y.a(PolicyDataSource.class), null, null),
      (ApiService)scope.a(y.a(ApiService.class), null, null),
      (BrideTiaRepository)scope.a(y.a(BrideTiaRepository.class), null, null),
      (CMTRepository)scope.a(y.a(CMTRepository.class), null, null),
      (PushNotificationsRepo)scope.a(y.a(PushNotificationsRepo.class), null, null),
      (e0_2)scope.a(y.a(e0_2.class), null, null)
    );
  }
}
