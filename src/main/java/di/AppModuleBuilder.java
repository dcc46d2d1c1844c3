/*
 * Builds the app's Koin module by registering fourteen singletons, each pairing a bound type with
 * the definition lambda that constructs it. Each registration creates a root-scope BeanDefinition
 * and hands it to addSingle. addSingle stores a SingleInstanceFactory under the type's index key
 * and, when flagged, queues it for creation at start. Only CMTRepository and ActivationRepository
 * are flagged, since AppModules builds the module with createdAtStart false. Registration order
 * does not fix construction order: each single is built on first lookup, and its definition
 * resolves its own dependencies then.
 */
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
import network.headers.OkHttpProvider;
import kotlin.Unit;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import sessiondata.SessionDataProvider;
import settings.SettingsSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Run once by the module DSL with the new Module as its argument; it only registers beans and
 * returns Unit.
 */
public final class AppModuleBuilder extends Lambda implements Function1 {
  public static final AppModuleBuilder INSTANCE = new AppModuleBuilder();

  public AppModuleBuilder() {
    super(1);
  }

  @Override
  public Object invoke(Object moduleArg) {
    Module moduleDefinition = (Module)moduleArg;
    Intrinsics.checkNotNullParameter(moduleDefinition, "$this$module");
    CmtRepositoryDefinition cmtDefinition = CmtRepositoryDefinition.INSTANCE;
    // true: CMTRepository is built when Koin creates eager instances rather than on its first
    // lookup.
    boolean cmtOptions = true;
    Qualifier cmtScope = ScopeRegistry.Companion.getRootScopeQualifier();
    List emptyList = CollectionsKt.emptyList();
    // Singleton kind means one instance once created, matching the SingleInstanceFactory that
    // addSingle wraps each bean in.
    Kind singleKind = Kind.Singleton;
    // Every bean is a root-scope single with no qualifier and no secondary types.
    BeanDefinition cmtBean = new BeanDefinition(cmtScope, Reflection.getOrCreateKotlinClass(CMTRepository.class), null, cmtDefinition, singleKind, emptyList);
    // A second bean keyed on CMTRepository would be rejected by addSingle rather than replace this
    // one.
    addSingle(moduleDefinition, cmtBean, cmtOptions);

    // OkHttpProvider's definition needs SessionDataProvider and TokenProvider, both registered
    // further down. That works because lookups happen only when the single is first built, after
    // the whole module is loaded.
    OkHttpProviderDefinition okHttpDefinition = OkHttpProviderDefinition.INSTANCE;
    boolean okHttpOptions = false;
    Qualifier okHttpScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition okHttpBean = new BeanDefinition(okHttpScope, Reflection.getOrCreateKotlinClass(OkHttpProvider.class), null, okHttpDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, okHttpBean, okHttpOptions);

    SessionStorageDefinition sessionStorageDefinition = SessionStorageDefinition.INSTANCE;
    boolean sessionStorageOptions = false;
    Qualifier sessionStorageScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition sessionStorageBean = new BeanDefinition(sessionStorageScope, Reflection.getOrCreateKotlinClass(SessionStorage.class), null, sessionStorageDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, sessionStorageBean, sessionStorageOptions);

    // The eager CMTRepository asks for RtUserStateStore, so this single is built at start as well.
    UserStateStoreDefinition userStateDefinition = UserStateStoreDefinition.INSTANCE;
    boolean userStateOptions = false;
    Qualifier userStateScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition userStateBean = new BeanDefinition(userStateScope, Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, userStateDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, userStateBean, userStateOptions);

    // PolicyDataSource needs OkHttpProvider, which in turn needs SessionDataProvider and
    // TokenProvider, so the first policy lookup can build that whole chain.
    PolicyDataSourceDefinition policyDataDefinition = PolicyDataSourceDefinition.INSTANCE;
    boolean policyDataOptions = false;
    Qualifier policyDataScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition policyDataBean = new BeanDefinition(policyDataScope, Reflection.getOrCreateKotlinClass(PolicyDataSource.class), null, policyDataDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, policyDataBean, policyDataOptions);

    ActivationRepositoryDefinition activationDefinition = ActivationRepositoryDefinition.INSTANCE;
    // true: ActivationRepository is also built at start, which pulls in BrideTiaRepository,
    // PolicyDataSource and its other dependencies.
    boolean activationOptions = true;
    Qualifier activationScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition activationBean = new BeanDefinition(activationScope, Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, activationDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, activationBean, activationOptions);

    // Bound as BrideTiaRepository but built as RTTelematicsRepoImpl; the activation and
    // soft-braking definitions both receive this same instance.
    BrideTiaRepositoryDefinition brideTiaDefinition = BrideTiaRepositoryDefinition.INSTANCE;
    boolean brideTiaOptions = false;
    Qualifier brideTiaScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition brideTiaBean = new BeanDefinition(brideTiaScope, Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, brideTiaDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, brideTiaBean, brideTiaOptions);

    UrlConfigDefinition urlConfigDefinition = UrlConfigDefinition.INSTANCE;
    boolean urlConfigOptions = false;
    Qualifier urlConfigScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition urlConfigBean = new BeanDefinition(urlConfigScope, Reflection.getOrCreateKotlinClass(UrlConfig.class), null, urlConfigDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, urlConfigBean, urlConfigOptions);

    // CachedTokenProvider takes OAuthApi, which itself takes UrlConfig, so building a
    // TokenProvider may first build both of those singles.
    TokenProviderDefinition tokenProviderDefinition = TokenProviderDefinition.INSTANCE;
    boolean tokenProviderOptions = false;
    Qualifier tokenProviderScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition tokenProviderBean = new BeanDefinition(tokenProviderScope, Reflection.getOrCreateKotlinClass(TokenProvider.class), null, tokenProviderDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, tokenProviderBean, tokenProviderOptions);

    OAuthApiDefinition oAuthApiDefinition = OAuthApiDefinition.INSTANCE;
    boolean oAuthApiOptions = false;
    Qualifier oAuthApiScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition oAuthApiBean = new BeanDefinition(oAuthApiScope, Reflection.getOrCreateKotlinClass(OAuthApi.class), null, oAuthApiDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, oAuthApiBean, oAuthApiOptions);

    // SettingsSource shares the SessionStorage single with the session-data, user-state and
    // coaching definitions.
    SettingsSourceDefinition settingsDefinition = SettingsSourceDefinition.INSTANCE;
    boolean settingsOptions = false;
    Qualifier settingsScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition settingsBean = new BeanDefinition(settingsScope, Reflection.getOrCreateKotlinClass(SettingsSource.class), null, settingsDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, settingsBean, settingsOptions);

    PermissionCheckerDefinition permissionDefinition = PermissionCheckerDefinition.INSTANCE;
    boolean permissionOptions = false;
    Qualifier permissionScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition permissionBean = new BeanDefinition(permissionScope, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, permissionDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, permissionBean, permissionOptions);

    SessionDataProviderDefinition sessionDataDefinition = SessionDataProviderDefinition.INSTANCE;
    boolean sessionDataOptions = false;
    Qualifier sessionDataScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition sessionDataBean = new BeanDefinition(sessionDataScope, Reflection.getOrCreateKotlinClass(SessionDataProvider.class), null, sessionDataDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, sessionDataBean, sessionDataOptions);

    // Last registration; its lambda reads BrideTiaRepository, so its first lookup may build the
    // telematics single too.
    SoftBrakingRepositoryDefinition softBrakingDefinition = SoftBrakingRepositoryDefinition.INSTANCE;
    boolean softBrakingOptions = false;
    Qualifier softBrakingScope = ScopeRegistry.Companion.getRootScopeQualifier();
    BeanDefinition softBrakingBean = new BeanDefinition(softBrakingScope, Reflection.getOrCreateKotlinClass(SoftBrakingRepository.class), null, softBrakingDefinition, singleKind, emptyList);
    addSingle(moduleDefinition, softBrakingBean, softBrakingOptions);
    // The module DSL expects a lambda with no result, so Unit is returned.
    return Unit.INSTANCE;
  }

  /**
   * Saves a single under its bound type (Koin 3.1.6 mapping); one created at start is also queued
   * as an eager instance.
   */
  private static void addSingle(Module module, BeanDefinition definition, boolean createdAtStart) {
    // One factory per bean; it keeps the first instance it creates and hands that same one to
    // every later lookup.
    SingleInstanceFactory factory = new SingleInstanceFactory(definition);
    // The key combines primary type, qualifier and scope qualifier. With no qualifier and the root
    // scope, two beans clash only if they share a primary type. Passing false disallows
    // overriding, so a duplicate raises an error instead of replacing the earlier factory.
    module.saveMapping(BeanDefinitionKt.indexKey(definition.getPrimaryType(), definition.getQualifier(), definition.getScopeQualifier()), factory, false);
    // Either flag is enough. With the module built with false, CMTRepository (true) is queued
    // while OkHttpProvider (false or false) is not.
    if (createdAtStart || module.getCreatedAtStart()) {
      module.getEagerInstances().add(factory);
    }
  }
}
