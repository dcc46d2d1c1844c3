/*
 * Fills the Koin module it receives with 42 bindings: 29 factories and 13 singletons. 28 of the
 * factories are for view-model classes and the last is for PolicyTableBuilder. Each registration
 * pairs a stateless definition object with the class that serves as its lookup key. It places that
 * binding in the root scope with no name qualifier and no secondary types, then hands it to
 * KoinModules.addDefinition. AppModule runs this function once, while initialising its static
 * field. Definitions that need caller parameters read them by index only when resolved, so a
 * missing parameter surfaces at the get call, not during registration.
 */
package app.di2;

import app.di.KoinModules;
import org.koin.core.registry.ScopeRegistry;
import about.AboutViewModel;
import app.myaccount.MyAccountSettingsViewModel;
import roadside.ActionResolver;
import app.billing.BillingViewModel;
import claims.ClaimsViewModel;
import kotlin.collections.EmptyList;
import deeplink.DeepLinkErrorViewModel;
import app.deeplink.DeepLinkLoadingViewModel;
import app.deeplink2.DeepLinkStarterConfig;
import app.deeplink2.IdCardDeepLinkStarter;
import app.deeplink2.PolicyListDeepLinkStarter;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import documents.DocumentsViewModel;
import app.faqs.FaqsViewModel;
import kotlin.jvm.functions.Function1;
import app.billing.hidden.HiddenViewModel;
import app.home.HomeViewModel;
import app.home.items.HeaderButtonsLoader;
import app.home.items.HeaderStateSource;
import app.home.items.HomeItemBuilder;
import app.home.items.HomeItemListProvider;
import app.home.items.ResourceSummarizer;
import app.idcard2.IdCardDetailViewModel;
import app.idcardlist.IdCardListViewModel;
import app.info.InfoViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.remoteconfig2.RemoteConfigLoadingViewModel;
import login.LoginViewModel;
import app.main.DeepLinkViewModel;
import app.main.MainViewModel;
import app.menu.SettingsButtonFactory;
import org.koin.core.module.Module;
import policy.PolicyViewModel;
import app.details.PolicyDetailsViewModel;
import app.policy.list.PolicyListViewModel;
import app.ui.policydetails.PolicyTableBuilder;
import app.myprofile.MyProfileViewModel;
import org.koin.core.qualifier.Qualifier;
import app.garrevel.GarreVelViewModel;
import roadside.RoadsideViewModel;
import app.utils.TelematicsConfig;
import roadside.UrlCommandHandler;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.settings.ui.SettingsViewModel;
import app.forceupgrade.SplashViewModel;
import kotlin.Unit;
import webview.WebViewContainerViewModel;
import webview.WebViewViewModel;

public final class ModuleDefinition extends Lambda implements Function1 {
    /**
     * Shared function object that holds no state; AppModule passes it to ModuleKt.module.
     */
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        // Arity 1: the only argument is the Module being filled, which is the receiver of Kotlin's
        // module block.
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        Module module = (Module) o1;
        // Rejects a null module before any binding is added; the message names Kotlin's receiver
        // parameter.
        Intrinsics.checkNotNull(module, "$this$module");
        // Bindings are keyed by the class passed to getOrCreateKotlinClass, not by the definition
        // object's name. This entry makes HomeViewModelDefinition the producer of MainViewModel.
        // The same holds for every entry below, so when changing what a type resolves to, follow
        // the type argument.
        HomeViewModelDefinition definition2 = HomeViewModelDefinition.INSTANCE;
        // Each viewModel* and single* variable holds the root-scope qualifier, which names the
        // scope that owns the binding. The third BeanDefinition argument, null in every entry of
        // this function, is the separate name qualifier. That is why lookups such as get(type,
        // null, null) match these entries.
        Qualifier viewModel = ScopeRegistry.Companion.getRootScopeQualifier();
        // One empty secondary-type list is shared by all entries, so each binding answers only to
        // its primary class. A request for a supertype or interface of a bound class will not find
        // it here.
        EmptyList emptyLists = EmptyList.INSTANCE;
        // Factory kind is used for every view-model entry and for PolicyTableBuilder. Koin runs
        // the definition again on each resolution, so two gets for SettingsViewModel, for example,
        // return two separate instances.
        Kind definitionKind = Kind.Factory;
        // Argument order is scope qualifier, primary type, name qualifier, definition, kind, then
        // secondary types.
        BeanDefinition beanDefinition = new BeanDefinition(viewModel, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, definition2, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition);
        DeepLinkViewModelDefinition definition22 = DeepLinkViewModelDefinition.INSTANCE;
        Qualifier viewModel1 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition2 = new BeanDefinition(viewModel1, Reflection.getOrCreateKotlinClass(DeepLinkViewModel.class), null, definition22, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition2);
        DeepLinkRoutedViewModelDefinition definition23 = DeepLinkRoutedViewModelDefinition.INSTANCE;
        Qualifier viewModel2 = ScopeRegistry.Companion.getRootScopeQualifier();
        // LoginViewModel is produced by DeepLinkRoutedViewModelDefinition, and in the next entry
        // HomeViewModel is produced by RoadsideRequestViewModelDefinition. Read the definition
        // object's code, not its name, to see what it builds.
        BeanDefinition beanDefinition3 = new BeanDefinition(viewModel2, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, definition23, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition3);
        RoadsideRequestViewModelDefinition definition24 = RoadsideRequestViewModelDefinition.INSTANCE;
        Qualifier viewModel3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition4 = new BeanDefinition(viewModel3, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, definition24, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition4);
        ToggleViewModelDefinition definition25 = ToggleViewModelDefinition.INSTANCE;
        Qualifier viewModel4 = ScopeRegistry.Companion.getRootScopeQualifier();
        // RemoteConfigLoadingViewModel comes from ToggleViewModelDefinition, and
        // RoadsideViewModel, next, from RoadsideDisplayViewModelDefinition.
        BeanDefinition beanDefinition5 = new BeanDefinition(viewModel4, Reflection.getOrCreateKotlinClass(RemoteConfigLoadingViewModel.class), null, definition25, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition5);
        RoadsideDisplayViewModelDefinition definition26 = RoadsideDisplayViewModelDefinition.INSTANCE;
        Qualifier viewModel5 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition6 = new BeanDefinition(viewModel5, Reflection.getOrCreateKotlinClass(RoadsideViewModel.class), null, definition26, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition6);
        DocumentViewModelDefinition definition27 = DocumentViewModelDefinition.INSTANCE;
        Qualifier viewModel6 = ScopeRegistry.Companion.getRootScopeQualifier();
        // ClaimsViewModel is built by DocumentViewModelDefinition and PolicyViewModel, next, by
        // ReportViewModelDefinition. ClaimsViewModelDefinition, further down, builds
        // WebViewViewModel instead.
        BeanDefinition beanDefinition7 = new BeanDefinition(viewModel6, Reflection.getOrCreateKotlinClass(ClaimsViewModel.class), null, definition27, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition7);
        ReportViewModelDefinition definition28 = ReportViewModelDefinition.INSTANCE;
        Qualifier viewModel7 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition8 = new BeanDefinition(viewModel7, Reflection.getOrCreateKotlinClass(PolicyViewModel.class), null, definition28, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition8);
        DeepLinkDetailViewModelFactory definition29 = DeepLinkDetailViewModelFactory.INSTANCE;
        Qualifier viewModel8 = ScopeRegistry.Companion.getRootScopeQualifier();
        // PolicyListViewModel is built by DeepLinkDetailViewModelFactory. PolicyDetailsViewModel
        // is built by DeepLinkViewModelDefinition2, which is a different object from the
        // DeepLinkViewModelDefinition bound to DeepLinkViewModel.
        BeanDefinition beanDefinition9 = new BeanDefinition(viewModel8, Reflection.getOrCreateKotlinClass(PolicyListViewModel.class), null, definition29, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition9);
        DeepLinkViewModelDefinition2 definition210 = DeepLinkViewModelDefinition2.INSTANCE;
        Qualifier viewModel9 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition10 = new BeanDefinition(viewModel9, Reflection.getOrCreateKotlinClass(PolicyDetailsViewModel.class), null, definition210, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition10);
        SettingsViewModelDefinition definition211 = SettingsViewModelDefinition.INSTANCE;
        Qualifier viewModel10 = ScopeRegistry.Companion.getRootScopeQualifier();
        // SettingsViewModel, MyAccountSettingsViewModel and MyProfileViewModel each come from the
        // definition whose name matches them.
        BeanDefinition beanDefinition11 = new BeanDefinition(viewModel10, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, definition211, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition11);
        MyAccountSettingsViewModelDefinition definition212 = MyAccountSettingsViewModelDefinition.INSTANCE;
        Qualifier viewModel11 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition12 = new BeanDefinition(viewModel11, Reflection.getOrCreateKotlinClass(MyAccountSettingsViewModel.class), null, definition212, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition12);
        MyProfileViewModelDefinition definition213 = MyProfileViewModelDefinition.INSTANCE;
        Qualifier viewModel12 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition13 = new BeanDefinition(viewModel12, Reflection.getOrCreateKotlinClass(MyProfileViewModel.class), null, definition213, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition13);
        WalletViewModelDefinition definition214 = WalletViewModelDefinition.INSTANCE;
        Qualifier viewModel13 = ScopeRegistry.Companion.getRootScopeQualifier();
        // AboutViewModel comes from WalletViewModelDefinition and FaqsViewModel, next, from
        // ProviderViewModelDefinition.
        BeanDefinition beanDefinition14 = new BeanDefinition(viewModel13, Reflection.getOrCreateKotlinClass(AboutViewModel.class), null, definition214, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition14);
        ProviderViewModelDefinition definition215 = ProviderViewModelDefinition.INSTANCE;
        Qualifier viewModel14 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition15 = new BeanDefinition(viewModel14, Reflection.getOrCreateKotlinClass(FaqsViewModel.class), null, definition215, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition15);
        ClaimsViewModelDefinition definition216 = ClaimsViewModelDefinition.INSTANCE;
        Qualifier viewModel15 = ScopeRegistry.Companion.getRootScopeQualifier();
        // WebViewViewModel is built by ClaimsViewModelDefinition, and WebViewContainerViewModel by
        // PolicyDetailViewModelDefinition.
        BeanDefinition beanDefinition16 = new BeanDefinition(viewModel15, Reflection.getOrCreateKotlinClass(WebViewViewModel.class), null, definition216, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition16);
        PolicyDetailViewModelDefinition definition217 = PolicyDetailViewModelDefinition.INSTANCE;
        Qualifier viewModel16 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition17 = new BeanDefinition(viewModel16, Reflection.getOrCreateKotlinClass(WebViewContainerViewModel.class), null, definition217, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition17);
        AccountViewModelDefinition definition218 = AccountViewModelDefinition.INSTANCE;
        Qualifier viewModel17 = ScopeRegistry.Companion.getRootScopeQualifier();
        // BillingViewModel comes from AccountViewModelDefinition, SplashViewModel from
        // SupportViewModelDefinition and DocumentsViewModel from ContactViewModelDefinition.
        BeanDefinition beanDefinition18 = new BeanDefinition(viewModel17, Reflection.getOrCreateKotlinClass(BillingViewModel.class), null, definition218, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition18);
        SupportViewModelDefinition definition219 = SupportViewModelDefinition.INSTANCE;
        Qualifier viewModel18 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition19 = new BeanDefinition(viewModel18, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, definition219, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition19);
        ContactViewModelDefinition definition220 = ContactViewModelDefinition.INSTANCE;
        Qualifier viewModel19 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition20 = new BeanDefinition(viewModel19, Reflection.getOrCreateKotlinClass(DocumentsViewModel.class), null, definition220, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition20);
        IdCardListViewModelDefinition definition221 = IdCardListViewModelDefinition.INSTANCE;
        Qualifier viewModel20 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition21 = new BeanDefinition(viewModel20, Reflection.getOrCreateKotlinClass(IdCardListViewModel.class), null, definition221, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition21);
        IdCardDetailViewModelDefinition definition222 = IdCardDetailViewModelDefinition.INSTANCE;
        Qualifier viewModel21 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition22 = new BeanDefinition(viewModel21, Reflection.getOrCreateKotlinClass(IdCardDetailViewModel.class), null, definition222, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition22);
        NyIdCardDetailViewModelFactory definition223 = NyIdCardDetailViewModelFactory.INSTANCE;
        Qualifier viewModel22 = ScopeRegistry.Companion.getRootScopeQualifier();
        // Two different classes are called IdCardDetailViewModel. The imported one belongs to
        // app.idcard2, so the app.idcard.newyork class is keyed by its full name. Because keys are
        // classes, both bindings coexist, and resolving one never returns the other.
        BeanDefinition beanDefinition23 = new BeanDefinition(viewModel22, Reflection.getOrCreateKotlinClass(app.idcard.newyork.IdCardDetailViewModel.class), null, definition223, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition23);
        GarreVelViewModelFactory definition224 = GarreVelViewModelFactory.INSTANCE;
        Qualifier viewModel23 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition24 = new BeanDefinition(viewModel23, Reflection.getOrCreateKotlinClass(GarreVelViewModel.class), null, definition224, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition24);
        HiddenViewModelDefinition definition225 = HiddenViewModelDefinition.INSTANCE;
        Qualifier viewModel24 = ScopeRegistry.Companion.getRootScopeQualifier();
        // HiddenViewModelDefinition reads MainViewModel from parameter index 0. A get for
        // HiddenViewModel made without parameters therefore fails when resolved, not here.
        BeanDefinition beanDefinition25 = new BeanDefinition(viewModel24, Reflection.getOrCreateKotlinClass(HiddenViewModel.class), null, definition225, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition25);
        DeepLinkLoadingViewModelDefinition definition226 = DeepLinkLoadingViewModelDefinition.INSTANCE;
        Qualifier viewModel25 = ScopeRegistry.Companion.getRootScopeQualifier();
        // DeepLinkLoadingViewModelDefinition needs MainViewModel at index 0 and the DeepLink at
        // index 1. Each resolution builds a new view model but shares whatever the scope returns
        // for its five lookups.
        BeanDefinition beanDefinition26 = new BeanDefinition(viewModel25, Reflection.getOrCreateKotlinClass(DeepLinkLoadingViewModel.class), null, definition226, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition26);
        DeepLinkErrorViewModelDefinition definition227 = DeepLinkErrorViewModelDefinition.INSTANCE;
        Qualifier viewModel26 = ScopeRegistry.Companion.getRootScopeQualifier();
        // DeepLinkErrorViewModelDefinition expects three parameters in this order: MainViewModel,
        // DeepLink and DeepLinkErrorType.
        BeanDefinition beanDefinition27 = new BeanDefinition(viewModel26, Reflection.getOrCreateKotlinClass(DeepLinkErrorViewModel.class), null, definition227, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition27);
        InfoViewModelDefinition definition228 = InfoViewModelDefinition.INSTANCE;
        Qualifier viewModel27 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition28 = new BeanDefinition(viewModel27, Reflection.getOrCreateKotlinClass(InfoViewModel.class), null, definition228, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition28);
        DeepLinkStarterConfigDefinition definition229 = DeepLinkStarterConfigDefinition.INSTANCE;
        Qualifier single = ScopeRegistry.Companion.getRootScopeQualifier();
        // From here on the kind is Singleton, written directly instead of through definitionKind.
        // The definition runs once, and Koin hands that same instance to every later get in the
        // container.
        BeanDefinition beanDefinition29 = new BeanDefinition(single, Reflection.getOrCreateKotlinClass(DeepLinkStarterConfig.class), null, definition229, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition29);
        CoreServiceDefinition definition230 = CoreServiceDefinition.INSTANCE;
        Qualifier single2 = ScopeRegistry.Companion.getRootScopeQualifier();
        // IdCardDeepLinkStarter is built by CoreServiceDefinition, and PolicyListDeepLinkStarter,
        // next, by its matching definition.
        BeanDefinition beanDefinition30 = new BeanDefinition(single2, Reflection.getOrCreateKotlinClass(IdCardDeepLinkStarter.class), null, definition230, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition30);
        PolicyListDeepLinkStarterDefinition definition231 = PolicyListDeepLinkStarterDefinition.INSTANCE;
        Qualifier single3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition31 = new BeanDefinition(single3, Reflection.getOrCreateKotlinClass(PolicyListDeepLinkStarter.class), null, definition231, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition31);
        HeaderBuilderDefinition definition232 = HeaderBuilderDefinition.INSTANCE;
        Qualifier single4 = ScopeRegistry.Companion.getRootScopeQualifier();
        // HeaderButtonsLoader comes from HeaderBuilderDefinition, and HeaderStateSource, next,
        // from HomeItemDataAggregatorDefinition.
        BeanDefinition beanDefinition32 = new BeanDefinition(single4, Reflection.getOrCreateKotlinClass(HeaderButtonsLoader.class), null, definition232, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition32);
        HomeItemDataAggregatorDefinition definition233 = HomeItemDataAggregatorDefinition.INSTANCE;
        Qualifier single5 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition33 = new BeanDefinition(single5, Reflection.getOrCreateKotlinClass(HeaderStateSource.class), null, definition233, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition33);
        HomeItemsBuilderDefinition definition234 = HomeItemsBuilderDefinition.INSTANCE;
        Qualifier single6 = ScopeRegistry.Companion.getRootScopeQualifier();
        // HomeItemBuilder comes from HomeItemsBuilderDefinition, and HomeItemListProvider, next,
        // from HomeItemProviderDefinition.
        BeanDefinition beanDefinition34 = new BeanDefinition(single6, Reflection.getOrCreateKotlinClass(HomeItemBuilder.class), null, definition234, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition34);
        HomeItemProviderDefinition definition235 = HomeItemProviderDefinition.INSTANCE;
        Qualifier single7 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition35 = new BeanDefinition(single7, Reflection.getOrCreateKotlinClass(HomeItemListProvider.class), null, definition235, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition35);
        ResourceSummaryMapperDefinition definition236 = ResourceSummaryMapperDefinition.INSTANCE;
        Qualifier single8 = ScopeRegistry.Companion.getRootScopeQualifier();
        // ResourceSummarizer is produced by ResourceSummaryMapperDefinition. It is not produced by
        // ResourceSummarizerDefinition, which builds a DefaultHeaderItemProvider.
        BeanDefinition beanDefinition36 = new BeanDefinition(single8, Reflection.getOrCreateKotlinClass(ResourceSummarizer.class), null, definition236, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition36);
        MenuSettingsButtonFactoryDefinition definition237 = MenuSettingsButtonFactoryDefinition.INSTANCE;
        Qualifier single9 = ScopeRegistry.Companion.getRootScopeQualifier();
        // SettingsButtonFactory is bound as a singleton built by
        // MenuSettingsButtonFactoryDefinition. SettingsButtonFactoryImplDefinition resolves this
        // type from the scope, so with this binding it receives the shared instance.
        BeanDefinition beanDefinition37 = new BeanDefinition(single9, Reflection.getOrCreateKotlinClass(SettingsButtonFactory.class), null, definition237, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition37);
        TelematicsConfigDefinition definition238 = TelematicsConfigDefinition.INSTANCE;
        Qualifier single10 = ScopeRegistry.Companion.getRootScopeQualifier();
        // TelematicsConfig is a singleton too, so every consumer sees the one instance built by
        // TelematicsConfigDefinition.
        BeanDefinition beanDefinition38 = new BeanDefinition(single10, Reflection.getOrCreateKotlinClass(TelematicsConfig.class), null, definition238, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition38);
        EmptyFactoryDefinition definition239 = EmptyFactoryDefinition.INSTANCE;
        Qualifier single11 = ScopeRegistry.Companion.getRootScopeQualifier();
        // UrlCommandHandler comes from EmptyFactoryDefinition, and ActionResolver, next, from
        // EmptySingleDefinition. Both are registered as singletons, whatever the word Factory in
        // the first name suggests.
        BeanDefinition beanDefinition39 = new BeanDefinition(single11, Reflection.getOrCreateKotlinClass(UrlCommandHandler.class), null, definition239, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition39);
        EmptySingleDefinition definition240 = EmptySingleDefinition.INSTANCE;
        Qualifier single12 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition40 = new BeanDefinition(single12, Reflection.getOrCreateKotlinClass(ActionResolver.class), null, definition240, Kind.Singleton, emptyLists);
        KoinModules.addDefinition(module, beanDefinition40);
        // BillingViewModel's card resources (no other module binds BillingRepository).
        KoinModules.addDefinition(module, new BeanDefinition(single12, Reflection.getOrCreateKotlinClass(app.billing.BillingRepository.class), null, AcHelperSingleDefinition.INSTANCE, Kind.Singleton, emptyLists));
        // The BillingRepository binding just above reuses single12, the root-scope qualifier
        // fetched for ActionResolver, and is also a singleton, built by AcHelperSingleDefinition.
        // This last entry returns to definitionKind, so PolicyTableBuilder is a factory and each
        // get builds a new one.
        FactoryDefinition definition241 = FactoryDefinition.INSTANCE;
        Qualifier viewModel28 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDefinition41 = new BeanDefinition(viewModel28, Reflection.getOrCreateKotlinClass(PolicyTableBuilder.class), null, definition241, definitionKind, emptyLists);
        KoinModules.addDefinition(module, beanDefinition41);
        // A Kotlin Function1 must return an object, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
