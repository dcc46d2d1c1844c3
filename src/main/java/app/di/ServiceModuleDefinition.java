package app.di;

import android.webkit.CookieManager;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import analytics.AnalyticsRepository;
import app.data.ApiService;
import app.data.EventFlow;
import biometric.BiometricConfig;
import app.chat.ChatAnalytics;
import app.chat.ChatEventsBroadcaster;
import app.chat.ChatRepository;
import app.chat.EngagementStateHolder;
import app.chat.RemoteConfigInitializer;
import app.chat.VisitorInfoUpdater;
import app.navigation.component.ComponentNameProvider;
import config.ConfigStore;
import deeplink2.DeepLinkNavigator;
import deeplink2.DeepLinkParser;
import deeplink2.DeepLinkRepository;
import definition.BeanDefinition;
import definition.DefinitionKind;
import definition.DefinitionOptions;
import device.DeviceStateClient;
import app.idcard.DisclaimerProvider;
import web.urlpolicy.DomainListContainer;
import web.urlpolicy.UrlPolicy;
import app.faqs2.Effect;
import app.endpoints.EndpointProvider;
import app.analytics.work.EventTracker;
import model.groups.GroupRepository;
import images.ImageCache;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import app.remoteconfig.LandingDataSource;
import app.lifecycle.ForegroundStateSource;
import app.login.LoginRepo;
import app.logging.LogFileManager;
import app.logging.LogUploader;
import modules.ModuleDefinition;
import app.policies.PoliciesRepository;
import preferences.PreferencesRepository;
import app.userprofile.UserProfileRepository;
import pushnotifications.FcmListener;
import pushnotifications.PushNotificationsRepo;
import pushnotifications.PushNotifier;
import qualifier.ModuleScope;
import qualifier.NamedQualifier;
import registry.ModuleRegistry;
import app.resources.ResourceProvider;
import session.SessionIdProvider;
import app.utils.StatusHolder;
import app.remoteconfig.model.SummaryRepository;
import app.firebase.TokenProvider;
import app.auth.firebase.TokenRepository;
import app.analytics.appsflyer.AnalyticsTracker;
import app.analytics.appsflyer.DeepLinkListener;
import app.analytics.appsflyer.EventQueue;
import app.url.UrlHelper;

/**
 * Module body that registers each service type with its factory lambda. Each block builds fresh
 * options and a BeanDefinition, then adds it to the module registry.
 */
public final class ServiceModuleDefinition extends Lambda implements Function1 {
    public static final ServiceModuleDefinition INSTANCE = new ServiceModuleDefinition();

    @Override
    public Object invoke(Object obj) {
        ModuleDefinition module = (ModuleDefinition) obj;
        // The receiver must be non-null because every registration below writes into its registry.
        Intrinsics.checkNotNullParameter(module, "$this$module");

        Function2 definitionFactory = FeedDefinition.INSTANCE;
        DefinitionOptions options = module.createOptions(false, false);
        ModuleScope moduleScope = module.scope;
        // One empty secondary-type list is shared by every binding, so each bean resolves only by
        // its own primary type.
        List secondaryTypes = EmptyList.INSTANCE;
        KClass type = Reflection.getOrCreateKotlinClass(LoginRepo.class);
        // Single stays in effect for the blocks that follow until kind is reassigned, so each type
        // defined after a change inherits that kind.
        DefinitionKind kind = DefinitionKind.Single;
        // The null argument is the qualifier: this bean resolves by type alone. The trailing 128
        // is passed unchanged by every registration in this module.
        BeanDefinition bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ContextStoreFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(PreferencesRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = UserServiceDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(LandingDataSource.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AbServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ApiService.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AbGatewayFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(EventFlow.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = DefaultConfigFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        // A CoroutineDispatcher is bound only under ioDispatcherQualifier, so a lookup for this
        // dispatcher has to pass that qualifier.
        type = Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class);
        NamedQualifier dispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        // This is the only registration here with a non-null qualifier. Resolving
        // CoroutineDispatcher without it would not match this bean.
        bean = new BeanDefinition(moduleScope, type, dispatcherQualifier, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ConfigurationFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ConfigStore.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AnalyticsRepoFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(AnalyticsRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = NetworkClientFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ResourceProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ContextStoreDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(BiometricConfig.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = SyncRepositoryDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(LogFileManager.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = RemoteRepositoryDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(LogUploader.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = JsonParserDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(SessionIdProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ClockDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(EndpointProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = SessionManagerDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(PoliciesRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AccountDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(UserProfileRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = LoginDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(SummaryRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = SubscriptionDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(PushNotificationsRepo.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AttributionDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(AnalyticsTracker.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AppsFlyerDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(EventQueue.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = FeatureServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(DeepLinkListener.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AppsFlyerFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        // A third-party library type is registered directly, so consumers can receive it by
        // injection rather than through a static accessor.
        type = Reflection.getOrCreateKotlinClass(AppsFlyerLib.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = BbRepositoryFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(DisclaimerProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = CookieManagerFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        // The platform CookieManager is bound as a Single, so every consumer shares the same
        // instance.
        type = Reflection.getOrCreateKotlinClass(CookieManager.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = SbGatewayFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(DomainListContainer.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = SbRepositoryFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(UrlPolicy.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = PbRepositoryFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(UrlHelper.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = YaServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(Effect.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ContextServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(DeviceStateClient.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = DataSourceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(DeepLinkRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(DeepLinkParser.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = LocalDataSourceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ScopeFactoryDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        // ForegroundStateSource is built by ScopeFactoryDefinition, which asks this container for
        // a CoroutineScope. That lookup is served by the Factory binding registered next.
        type = Reflection.getOrCreateKotlinClass(ForegroundStateSource.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ViewStateFactoryDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        // CoroutineScope is bound without a qualifier, so plain type lookups such as the one in
        // ScopeFactoryDefinition resolve to this binding.
        type = Reflection.getOrCreateKotlinClass(CoroutineScope.class);
        // This is a Factory, so each resolution builds a new CoroutineScope instead of sharing
        // one.
        kind = DefinitionKind.Factory;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ImageLoaderDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(PushNotifier.class);
        // Kind must go back to Single here. Otherwise this binding and every later one would
        // inherit Factory from the CoroutineScope block.
        kind = DefinitionKind.Single;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = CacheRepositoryDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(FcmListener.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = TokenProviderDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ImageCache.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = MessagingDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        // FirebaseMessaging is exposed as an injectable singleton so that consumers receive it
        // from the container.
        type = Reflection.getOrCreateKotlinClass(FirebaseMessaging.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = PushTokenDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(TokenProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = AnalyticsDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(TokenRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = EventTrackerDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(GroupRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = ApplicationScopeDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(RemoteConfigInitializer.class);
        // RemoteConfigInitializer is a Factory, so each lookup gets a new instance.
        kind = DefinitionKind.Factory;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = PreferencesDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ChatEventsBroadcaster.class);
        // Kind is reset to Single once more, so the remaining chat and tracking bindings are
        // singletons.
        kind = DefinitionKind.Single;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = NetworkDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ChatAnalytics.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = SettingsDefinition.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(EngagementStateHolder.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = UpdateServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ChatRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = RbClientFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(StatusHolder.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = UaServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(VisitorInfoUpdater.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = NbServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(ComponentNameProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        definitionFactory = NaServiceFactory.INSTANCE;
        options = module.createOptions(false, false);
        moduleScope = module.scope;
        type = Reflection.getOrCreateKotlinClass(EventTracker.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes, options, null, 128);
        ModuleRegistry.addDefinition(module.registry, bean);

        // All bindings are added when this body runs, and a type registered twice would produce
        // two registry entries for the same key.
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches invoke taking the module as its only argument.
     */
    public ServiceModuleDefinition() {
        super(1);
    }
}
