package di;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.di.ServiceModule;
import app.resources.ResourceProvider;
import app.bridetia.telematics.RTTelematicsRepoImpl;
import com.calnoto.bridetia.data.cmt.CMTRepository;
import rt.graphql.PolicyDataSource;
import model.groups.GroupRepository;
import n3.f_2;
import pl.b0_2;
import pl.e0_2;
import pushnotifications.PushNotificationsRepo;
import yi.p_2;
import zi.i_2;
import zi.y;

/**
 * Telematics single whose dispatcher also comes from the IO qualifier.
 */
public final class BrideTiaRepositoryDefinition extends i_2 implements p_2 {
  public static final BrideTiaRepositoryDefinition INSTANCE = new BrideTiaRepositoryDefinition();

  public BrideTiaRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    fn.a_2 scope = (fn.a_2)scopeArg;
    cn.a_2 params = (cn.a_2)paramsArg;
    f_2.f(scope, "$this$single");
    f_2.f(params, "it");
    // Needs the CMT, policy and push singles, so each must be registered in the module before the
    // first lookup.
    return new RTTelematicsRepoImpl(
      (b0_2)scope.a(y.a(b0_2.class), ServiceModule.ioDispatcherQualifier, null),
      (PolicyDataSource)scope.a(y.a(PolicyDataSource.class), null, null),
      (CMTRepository)scope.a(y.a(CMTRepository.class), null, null),
      (RtUserStateStore)scope.a(y.a(RtUserStateStore.class), null, null),
      (ResourceProvider)scope.a(y.a(ResourceProvider.class), null, null),
      (AnalyticsRepository)scope.a(y.a(AnalyticsRepository.class), null, null),
      (PushNotificationsRepo)scope.a(y.a(PushNotificationsRepo.class), null, null),
      (GroupRepository)scope.a(y.a(GroupRepository.class), null, null),
      (e0_2)scope.a(y.a(e0_2.class), null, null)
    );
  }
}
