package di;

import app.auth.state.RtUserStateStore;
import app.auth2.OAuthApi;
import app.auth2.TokenProvider;
import app.permission.checks.PermissionChecker;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.bridetia.telematics.SoftBrakingRepository;
import app.talvatra.SessionStorage;
import app.urlconfig.UrlConfig;
import com.calnoto.bridetia.data.cmt.CMTRepository;
import rt.graphql.PolicyDataSource;
import http.OkHttpProvider;
import mi.r_2;
import ni.q_2;
import sessiondata.SessionDataProvider;
import settings.SettingsSource;
import yi.l_2;
import zi.i_2;
import zi.y;
import n3.f_2;

/**
 * Registers every app single. Each bean takes the module scope, a bound type, no qualifier, its
 * factory, kind Single, no secondary types, and options from the module.
 */
public final class AppModuleBuilder extends i_2 implements l_2 {
  public static final AppModuleBuilder INSTANCE = new AppModuleBuilder();

  public AppModuleBuilder() {
    super(1);
  }

  @Override
  public Object c(Object moduleArg) {
    bn.a_2 moduleDefinition = (bn.a_2)moduleArg;
    f_2.f(moduleDefinition, "$this$module");
    CmtRepositoryDefinition cmtDefinition = CmtRepositoryDefinition.INSTANCE;
    // The second flag is true only here and for ActivationRepository; every other bean passes
    // false, false.
    xm.c_2 cmtOptions = moduleDefinition.a(false, true);
    dn.a_2 cmtScope = moduleDefinition.a;
    // Reused by every bean as the empty list of secondary types, so each single can only be found
    // by its one bound type.
    q_2 emptyList = q_2.a;
    xm.b_2 singleKind = xm.b_2.Single;
    // The trailing 0x80 is a default mask passed to every bean alike; keep it when adding entries.
    xm.a_2 cmtBean = new xm.a_2(cmtScope, y.a(CMTRepository.class), null, cmtDefinition, singleKind, emptyList, cmtOptions, null, 0x80);
    // Order does not matter for resolution, since lookups happen lazily when a single is first
    // requested.
    d0.e_2.c(moduleDefinition.d, cmtBean);

    OkHttpProviderDefinition okHttpDefinition = OkHttpProviderDefinition.INSTANCE;
    xm.c_2 okHttpOptions = moduleDefinition.a(false, false);
    dn.a_2 okHttpScope = moduleDefinition.a;
    xm.a_2 okHttpBean = new xm.a_2(okHttpScope, y.a(OkHttpProvider.class), null, okHttpDefinition, singleKind, emptyList, okHttpOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, okHttpBean);

    SessionStorageDefinition sessionStorageDefinition = SessionStorageDefinition.INSTANCE;
    xm.c_2 sessionStorageOptions = moduleDefinition.a(false, false);
    dn.a_2 sessionStorageScope = moduleDefinition.a;
    xm.a_2 sessionStorageBean = new xm.a_2(sessionStorageScope, y.a(SessionStorage.class), null, sessionStorageDefinition, singleKind, emptyList, sessionStorageOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, sessionStorageBean);

    UserStateStoreDefinition userStateDefinition = UserStateStoreDefinition.INSTANCE;
    xm.c_2 userStateOptions = moduleDefinition.a(false, false);
    dn.a_2 userStateScope = moduleDefinition.a;
    xm.a_2 userStateBean = new xm.a_2(userStateScope, y.a(RtUserStateStore.class), null, userStateDefinition, singleKind, emptyList, userStateOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, userStateBean);

    PolicyDataSourceDefinition policyDataDefinition = PolicyDataSourceDefinition.INSTANCE;
    xm.c_2 policyDataOptions = moduleDefinition.a(false, false);
    dn.a_2 policyDataScope = moduleDefinition.a;
    xm.a_2 policyDataBean = new xm.a_2(policyDataScope, y.a(PolicyDataSource.class), null, policyDataDefinition, singleKind, emptyList, policyDataOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, policyDataBean);

    ActivationRepositoryDefinition activationDefinition = ActivationRepositoryDefinition.INSTANCE;
    xm.c_2 activationOptions = moduleDefinition.a(false, true);
    dn.a_2 activationScope = moduleDefinition.a;
    xm.a_2 activationBean = new xm.a_2(activationScope, y.a(ActivationRepository.class), null, activationDefinition, singleKind, emptyList, activationOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, activationBean);

    BrideTiaRepositoryDefinition brideTiaDefinition = BrideTiaRepositoryDefinition.INSTANCE;
    xm.c_2 brideTiaOptions = moduleDefinition.a(false, false);
    dn.a_2 brideTiaScope = moduleDefinition.a;
    xm.a_2 brideTiaBean = new xm.a_2(brideTiaScope, y.a(BrideTiaRepository.class), null, brideTiaDefinition, singleKind, emptyList, brideTiaOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, brideTiaBean);

    UrlConfigDefinition urlConfigDefinition = UrlConfigDefinition.INSTANCE;
    xm.c_2 urlConfigOptions = moduleDefinition.a(false, false);
    dn.a_2 urlConfigScope = moduleDefinition.a;
    xm.a_2 urlConfigBean = new xm.a_2(urlConfigScope, y.a(UrlConfig.class), null, urlConfigDefinition, singleKind, emptyList, urlConfigOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, urlConfigBean);

    TokenProviderDefinition tokenProviderDefinition = TokenProviderDefinition.INSTANCE;
    xm.c_2 tokenProviderOptions = moduleDefinition.a(false, false);
    dn.a_2 tokenProviderScope = moduleDefinition.a;
    xm.a_2 tokenProviderBean = new xm.a_2(tokenProviderScope, y.a(TokenProvider.class), null, tokenProviderDefinition, singleKind, emptyList, tokenProviderOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, tokenProviderBean);

    OAuthApiDefinition oAuthApiDefinition = OAuthApiDefinition.INSTANCE;
    xm.c_2 oAuthApiOptions = moduleDefinition.a(false, false);
    dn.a_2 oAuthApiScope = moduleDefinition.a;
    xm.a_2 oAuthApiBean = new xm.a_2(oAuthApiScope, y.a(OAuthApi.class), null, oAuthApiDefinition, singleKind, emptyList, oAuthApiOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, oAuthApiBean);

    SettingsSourceDefinition settingsDefinition = SettingsSourceDefinition.INSTANCE;
    xm.c_2 settingsOptions = moduleDefinition.a(false, false);
    dn.a_2 settingsScope = moduleDefinition.a;
    xm.a_2 settingsBean = new xm.a_2(settingsScope, y.a(SettingsSource.class), null, settingsDefinition, singleKind, emptyList, settingsOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, settingsBean);

    PermissionCheckerDefinition permissionDefinition = PermissionCheckerDefinition.INSTANCE;
    xm.c_2 permissionOptions = moduleDefinition.a(false, false);
    dn.a_2 permissionScope = moduleDefinition.a;
    xm.a_2 permissionBean = new xm.a_2(permissionScope, y.a(PermissionChecker.class), null, permissionDefinition, singleKind, emptyList, permissionOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, permissionBean);

    SessionDataProviderDefinition sessionDataDefinition = SessionDataProviderDefinition.INSTANCE;
    xm.c_2 sessionDataOptions = moduleDefinition.a(false, false);
    dn.a_2 sessionDataScope = moduleDefinition.a;
    xm.a_2 sessionDataBean = new xm.a_2(sessionDataScope, y.a(SessionDataProvider.class), null, sessionDataDefinition, singleKind, emptyList, sessionDataOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, sessionDataBean);

    SoftBrakingRepositoryDefinition softBrakingDefinition = SoftBrakingRepositoryDefinition.INSTANCE;
    xm.c_2 softBrakingOptions = moduleDefinition.a(false, false);
    dn.a_2 softBrakingScope = moduleDefinition.a;
    xm.a_2 softBrakingBean = new xm.a_2(softBrakingScope, y.a(SoftBrakingRepository.class), null, softBrakingDefinition, singleKind, emptyList, softBrakingOptions, null, 0x80);
    d0.e_2.c(moduleDefinition.d, softBrakingBean);
    return r_2.a;
  }
}
