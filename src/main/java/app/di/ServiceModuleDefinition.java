/*
 * Declares the contents of the app's root Koin module. invoke receives the Module being built,
 * registers fifty definitions and then returns Unit; each definition is a BeanDefinition that
 * pairs one primary type with a definition lambda's INSTANCE. Every entry uses the root scope
 * qualifier and the same empty secondary-type list, and only the CoroutineDispatcher entry carries
 * a qualifier. Forty-eight entries are singletons and two (CoroutineScope and
 * RemoteConfigInitializer) are factories. The choice runs through one kind variable that the body
 * switches and then switches back, so block order decides each entry's kind.
 */
package app.di;

import org.koin.core.registry.ScopeRegistry;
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
import com.squareup.moshi.Moshi;
import deeplink2.DeepLinkNavigator;
import deeplink2.DeepLinkParser;
import deeplink2.DeepLinkRepository;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import app.device.DeviceStateClient;
import app.idcard.DisclaimerProvider;
import web.urlpolicy.DomainListContainer;
import web.urlpolicy.UrlPolicy;
import app.faqs2.Effect;
import app.endpoints.EndpointProvider;
import app.analytics.work.EventTracker;
import model.groups.GroupRepository;
import com.google.firebase.installations.FirebaseInstallations;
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
import org.koin.core.module.Module;
import app.policies.PoliciesRepository;
import app.prefs.PreferencesRepository;
import app.userprofile.UserProfileRepository;
import pushnotifications.FcmListener;
import pushnotifications.PushNotificationsRepo;
import pushnotifications.PushNotifier;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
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
 * A Function1 of arity one, so the module DSL can call it with the Module under construction as
 * its single argument.
 */
public final class ServiceModuleDefinition extends Lambda implements Function1 {
    /**
     * Stateless shared instance. ServiceModule passes it to ModuleKt.module, so the registrations
     * below run when that module is built.
     */
    public static final ServiceModuleDefinition INSTANCE = new ServiceModuleDefinition();

    /**
     * The argument is cast to Module and null-checked before any registration. Each block below
     * refills the same reused locals (factory, scope, type, bean), so a block that forgets to
     * reset one inherits the previous block's value.
     */
    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // LoginRepo is bound as a root-scope singleton built by FeedDefinition. With a null
        // qualifier it answers plain, unqualified lookups for LoginRepo.
        Function2 definitionFactory = FeedDefinition.INSTANCE;
        // The root scope qualifier places the definition in the app-wide scope, so lookups from
        // any Koin scope can reach it.
        Qualifier moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        // One empty list is reused for every bean, so none of these definitions is also bound
        // under an additional type beyond its primary one.
        List secondaryTypes = EmptyList.INSTANCE;
        KClass type = Reflection.getOrCreateKotlinClass(LoginRepo.class);
        // A singleton is built on its first resolution, and later lookups get that same object.
        // This value stays in force for every later block until it is reassigned before the
        // CoroutineScope and RemoteConfigInitializer entries.
        Kind kind = Kind.Singleton;
        // Constructor argument order is scope qualifier, primary type, qualifier (null here,
        // meaning the default unnamed binding), factory lambda, kind, and secondary types.
        BeanDefinition bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // PreferencesRepository becomes a singleton from ContextStoreFactory; kind and
        // secondaryTypes carry over unchanged from the first block.
        definitionFactory = ContextStoreFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(PreferencesRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // LandingDataSource is bound as a singleton produced by UserServiceDefinition.
        definitionFactory = UserServiceDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(LandingDataSource.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // ApiService is a singleton from GraphQLClientFactory, so every component that injects
        // ApiService shares one object.
        definitionFactory = GraphQLClientFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(ApiService.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // EventFlow is a singleton from MutableEventFlowFactory, so all injectors observe the same
        // EventFlow instance.
        definitionFactory = MutableEventFlowFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(EventFlow.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // CoroutineDispatcher comes from DefaultConfigFactory and is the only entry in this module
        // with a qualifier.
        definitionFactory = DefaultConfigFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class);
        StringQualifier dispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        // It is bound under ioDispatcherQualifier rather than null. Lookups must pass
        // ServiceModule.ioDispatcherQualifier to reach it; an unqualified request for
        // CoroutineDispatcher does not match this definition.
        bean = new BeanDefinition(moduleScope, type, dispatcherQualifier, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // Moshi is a singleton from ConfigurationFactory, so one Moshi object is shared by all
        // injectors.
        definitionFactory = ConfigurationFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(Moshi.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // AnalyticsRepository is bound as a singleton built by AnalyticsRepoFactory.
        definitionFactory = AnalyticsRepoFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(AnalyticsRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // ResourceProvider is bound as a singleton built by NetworkClientFactory.
        definitionFactory = NetworkClientFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(ResourceProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // BiometricConfig is bound as a singleton built by ContextStoreDefinition.
        definitionFactory = ContextStoreDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(BiometricConfig.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // LogFileManager is bound as a singleton from SyncRepositoryDefinition.
        definitionFactory = SyncRepositoryDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(LogFileManager.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // LogUploader is bound as a singleton from RemoteRepositoryDefinition.
        definitionFactory = RemoteRepositoryDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(LogUploader.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // SessionIdProvider is a singleton from JsonParserDefinition, so every injector reads from
        // the same provider object.
        definitionFactory = JsonParserDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(SessionIdProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // EndpointProvider is bound as a singleton built by ClockDefinition.
        definitionFactory = ClockDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(EndpointProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // PoliciesRepository is bound as a singleton built by SessionManagerDefinition.
        definitionFactory = SessionManagerDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(PoliciesRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // UserProfileRepository is bound as a singleton built by AccountDefinition.
        definitionFactory = AccountDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(UserProfileRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // SummaryRepository is bound as a singleton built by LoginDefinition.
        definitionFactory = LoginDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(SummaryRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // PushNotificationsRepo is bound as a singleton built by SubscriptionDefinition.
        definitionFactory = SubscriptionDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(PushNotificationsRepo.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // AnalyticsTracker is bound as a singleton from AttributionDefinition; it is the first of
        // three app.analytics.appsflyer types registered in a row.
        definitionFactory = AttributionDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(AnalyticsTracker.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // EventQueue is bound as a singleton from AppsFlyerDefinition.
        definitionFactory = AppsFlyerDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(EventQueue.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // DeepLinkListener is bound as a singleton from FeatureServiceFactory.
        definitionFactory = FeatureServiceFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(DeepLinkListener.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // The AppsFlyerLib SDK type is itself bound as a singleton from AppsFlyerFactory, so
        // injectors receive whatever object that lambda returns.
        definitionFactory = AppsFlyerFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(AppsFlyerLib.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // DisclaimerProvider is bound as a singleton from ResourceDisclaimerProviderFactory.
        definitionFactory = ResourceDisclaimerProviderFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(DisclaimerProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // Android's CookieManager is bound as a singleton from CookieManagerFactory.
        definitionFactory = CookieManagerFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(CookieManager.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // DomainListContainer is a singleton from DefaultDomainListFactory; the next block binds
        // UrlPolicy from the same web.urlpolicy package.
        definitionFactory = DefaultDomainListFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(DomainListContainer.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // UrlPolicy is bound as a singleton from WebViewUrlPolicyFactory.
        definitionFactory = WebViewUrlPolicyFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(UrlPolicy.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // UrlHelper is bound as a singleton from DefaultUrlHelperFactory.
        definitionFactory = DefaultUrlHelperFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(UrlHelper.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // Effect is bound as a singleton from FaqsRepoFactory.
        definitionFactory = FaqsRepoFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(Effect.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // DeviceStateClient is bound as a singleton from ContextServiceFactory.
        definitionFactory = ContextServiceFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(DeviceStateClient.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // DeepLinkRepository is bound as a singleton from DataSourceFactory; it is the first of
        // three deeplink2 types registered in a row.
        definitionFactory = DataSourceFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(DeepLinkRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // DeepLinkParser is bound as a singleton from ServiceFactory.
        definitionFactory = ServiceFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(DeepLinkParser.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // DeepLinkNavigator is bound as a singleton from LocalDataSourceFactory.
        definitionFactory = LocalDataSourceFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(DeepLinkNavigator.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // ForegroundStateSource comes from ScopeFactoryDefinition, which resolves CoroutineScope
        // and wraps it in ApplicationLifecycleImpl. Because this is a singleton, the scope
        // obtained on its first resolution is kept from then on.
        definitionFactory = ScopeFactoryDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(ForegroundStateSource.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // CoroutineScope is supplied by ViewStateFactoryDefinition.
        definitionFactory = ViewStateFactoryDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(CoroutineScope.class);
        // Factory kind calls the lambda again on every resolution, so each consumer, including
        // ScopeFactoryDefinition, gets a distinct CoroutineScope object.
        kind = Kind.Factory;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        definitionFactory = ImageLoaderDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(PushNotifier.class);
        // Restores Singleton. Without this line every later block, from PushNotifier on, would
        // become a factory and build a new object on each lookup.
        kind = Kind.Singleton;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // FcmListener is bound as a singleton from CacheRepositoryDefinition.
        definitionFactory = CacheRepositoryDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(FcmListener.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // FirebaseInstallations is bound as a singleton from TokenProviderDefinition.
        definitionFactory = TokenProviderDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(FirebaseInstallations.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // FirebaseMessaging is bound as a singleton from MessagingDefinition.
        definitionFactory = MessagingDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(FirebaseMessaging.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // TokenProvider is bound as a singleton from PushTokenDefinition.
        definitionFactory = PushTokenDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(TokenProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // TokenRepository is bound as a singleton from AnalyticsDefinition.
        definitionFactory = AnalyticsDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(TokenRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // GroupRepository is bound as a singleton from EventTrackerDefinition.
        definitionFactory = EventTrackerDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(GroupRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // RemoteConfigInitializer is supplied by ApplicationScopeDefinition.
        definitionFactory = ApplicationScopeDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(RemoteConfigInitializer.class);
        // This is the second factory entry, so each resolution yields a new
        // RemoteConfigInitializer instead of a shared one.
        kind = Kind.Factory;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        definitionFactory = PreferencesDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(ChatEventsBroadcaster.class);
        // Switches back to Singleton for the chat entries and everything after them; leaving it
        // out would turn all remaining bindings into factories.
        kind = Kind.Singleton;
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // ChatAnalytics is bound as a singleton from NetworkDefinition.
        definitionFactory = NetworkDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(ChatAnalytics.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // EngagementStateHolder is a singleton from SettingsDefinition, so every injector shares
        // one holder and the state it keeps.
        definitionFactory = SettingsDefinition.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(EngagementStateHolder.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // ChatRepository is bound as a singleton from UpdateServiceFactory.
        definitionFactory = UpdateServiceFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(ChatRepository.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // StatusHolder is a singleton from StatusHolderFactory, so all injectors share one holder
        // object.
        definitionFactory = StatusHolderFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(StatusHolder.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // VisitorInfoUpdater is bound as a singleton from VisitorInfoUpdaterFactory.
        definitionFactory = VisitorInfoUpdaterFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(VisitorInfoUpdater.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // ComponentNameProvider is bound as a singleton from ComponentNameSharedFlowFactory.
        definitionFactory = ComponentNameSharedFlowFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(ComponentNameProvider.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // EventTracker from GalileoRepoFactory is the last of the fifty definitions and is still a
        // singleton.
        definitionFactory = GalileoRepoFactory.INSTANCE;
        moduleScope = ScopeRegistry.Companion.getRootScopeQualifier();
        type = Reflection.getOrCreateKotlinClass(EventTracker.class);
        bean = new BeanDefinition(moduleScope, type, null, definitionFactory, kind, secondaryTypes);
        KoinModules.addDefinition(module, bean);

        // Returns Kotlin's Unit because the module DSL expects a Function1 whose result is Unit.
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares arity one, matching the single Module argument that invoke receives.
     */
    public ServiceModuleDefinition() {
        super(1);
    }
}
