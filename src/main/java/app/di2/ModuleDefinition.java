package app.di2;

import about.AboutViewModel;
import account.MyAccountSettingsViewModel;
import roadside.ActionResolver;
import app.billing.BillingViewModel;
import claims.ClaimsViewModel;
import collections.EmptyLists;
import deeplink.DeepLinkErrorViewModel;
import app.deeplink.DeepLinkLoadingViewModel;
import app.deeplink2.DeepLinkStarterConfig;
import app.deeplink2.IdCardDeepLinkStarter;
import app.deeplink2.PolicyListDeepLinkStarter;
import definition.BeanDefinition;
import definition.DefinitionKind;
import definition.DefinitionOptions;
import documents.DocumentsViewModel;
import app.faqs.FaqsViewModel;
import functions.Function1;
import app.billing.hidden.HiddenViewModel;
import app.home.HomeViewModel;
import app.home.items.HeaderButtonsLoader;
import app.home.items.HeaderStateSource;
import app.home.items.HomeItemBuilder;
import app.home.items.HomeItemListProvider;
import homeitems.HomeSectionProvider;
import idcard.IdCardDetailViewModel;
import app.idcardlist.IdCardListViewModel;
import app.info.InfoViewModel;
import intrinsics.Intrinsics;
import app.remoteconfig2.RemoteConfigLoadingViewModel;
import login.LoginViewModel;
import app.main.DeepLinkViewModel;
import app.main.MainViewModel;
import menu.SettingsButtonFactory;
import modules.Module;
import nyidcard.NyIdCardDetailViewModel;
import policy.PolicyViewModel;
import app.details.PolicyDetailsViewModel;
import app.policy.list.PolicyListViewModel;
import app.ui.policydetails.PolicyTableBuilder;
import app.myprofile.MyProfileViewModel;
import qualifier.ModuleScope;
import registry.ModuleRegistry;
import app.garrevel.GarreVelViewModel;
import roadside.RoadsideViewModel;
import app.utils.TelematicsConfig;
import roadside.UrlCommandHandler;
import runtime.Lambda;
import runtime.Reflection;
import app.settings.ui.SettingsViewModel;
import shared.SharedInstance;
import app.forceupgrade.SplashViewModel;
import types.Unit;
import webview.WebViewContainerViewModel;
import webview.WebViewViewModel;

/**
 * The block that fills the app module. Each entry pairs a type key with the definition object that
 * builds it. Entries are registered one after another into the module's mappings.
 */
public final class ModuleDefinition extends Lambda implements Function1 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        Module module = (Module) o1;
        // Fails at once when no module is passed, rather than at the first registration.
        Intrinsics.checkNotNull(module, "$this$module");
        MainViewModelDefinition definition2 = MainViewModelDefinition.INSTANCE;
        DefinitionOptions options = module.createOptions(false, false);
        ModuleScope viewModel = module.rootQualifier;
        // Every entry is given the same empty list of secondary types, so each one can be looked
        // up only by its own class.
        EmptyLists emptyLists = EmptyLists.INSTANCE;
        // Factory is the kind for the view model entries. A new instance is built on each request,
        // so no state is shared between screens.
        DefinitionKind definitionKind = DefinitionKind.Factory;
        // Every entry sits at the module's root qualifier with a null name, so each class can have
        // only one unnamed binding here. Registering the same class twice would put two entries
        // under the same key.
        BeanDefinition beanDefinition = new BeanDefinition(viewModel, Reflection.classOf(MainViewModel.class), null, definition2, definitionKind, emptyLists, options, null, 128);
        // The entry is added to the mappings first, and only then passed to the helper on the next
        // line.
        ModuleRegistry.register(module.mappings, beanDefinition);
        // This follow-up call is made only for the factory view model entries. The Single entries
        // and the PolicyTableBuilder entry further down skip it.
        androidx.biometric.a0_2.k(beanDefinition);
        DeepLinkViewModelDefinition definition22 = DeepLinkViewModelDefinition.INSTANCE;
        DefinitionOptions options2 = module.createOptions(false, false);
        ModuleScope viewModel1 = module.rootQualifier;
        BeanDefinition beanDefinition2 = new BeanDefinition(viewModel1, Reflection.classOf(DeepLinkViewModel.class), null, definition22, definitionKind, emptyLists, options2, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition2);
        androidx.biometric.a0_2.k(beanDefinition2);
        LoginViewModelDefinition definition23 = LoginViewModelDefinition.INSTANCE;
        DefinitionOptions options3 = module.createOptions(false, false);
        ModuleScope viewModel2 = module.rootQualifier;
        BeanDefinition beanDefinition3 = new BeanDefinition(viewModel2, Reflection.classOf(LoginViewModel.class), null, definition23, definitionKind, emptyLists, options3, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition3);
        androidx.biometric.a0_2.k(beanDefinition3);
        HomeViewModelDefinition definition24 = HomeViewModelDefinition.INSTANCE;
        DefinitionOptions options4 = module.createOptions(false, false);
        ModuleScope viewModel3 = module.rootQualifier;
        BeanDefinition beanDefinition4 = new BeanDefinition(viewModel3, Reflection.classOf(HomeViewModel.class), null, definition24, definitionKind, emptyLists, options4, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition4);
        androidx.biometric.a0_2.k(beanDefinition4);
        RemoteConfigLoadingViewModelDefinition definition25 = RemoteConfigLoadingViewModelDefinition.INSTANCE;
        DefinitionOptions options5 = module.createOptions(false, false);
        ModuleScope viewModel4 = module.rootQualifier;
        BeanDefinition beanDefinition5 = new BeanDefinition(viewModel4, Reflection.classOf(RemoteConfigLoadingViewModel.class), null, definition25, definitionKind, emptyLists, options5, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition5);
        androidx.biometric.a0_2.k(beanDefinition5);
        RoadsideViewModelDefinition definition26 = RoadsideViewModelDefinition.INSTANCE;
        DefinitionOptions options6 = module.createOptions(false, false);
        ModuleScope viewModel5 = module.rootQualifier;
        BeanDefinition beanDefinition6 = new BeanDefinition(viewModel5, Reflection.classOf(RoadsideViewModel.class), null, definition26, definitionKind, emptyLists, options6, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition6);
        androidx.biometric.a0_2.k(beanDefinition6);
        ClaimsViewModelDefinition definition27 = ClaimsViewModelDefinition.INSTANCE;
        DefinitionOptions options7 = module.createOptions(false, false);
        ModuleScope viewModel6 = module.rootQualifier;
        BeanDefinition beanDefinition7 = new BeanDefinition(viewModel6, Reflection.classOf(ClaimsViewModel.class), null, definition27, definitionKind, emptyLists, options7, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition7);
        androidx.biometric.a0_2.k(beanDefinition7);
        PolicyViewModelDefinition definition28 = PolicyViewModelDefinition.INSTANCE;
        DefinitionOptions options8 = module.createOptions(false, false);
        ModuleScope viewModel7 = module.rootQualifier;
        BeanDefinition beanDefinition8 = new BeanDefinition(viewModel7, Reflection.classOf(PolicyViewModel.class), null, definition28, definitionKind, emptyLists, options8, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition8);
        androidx.biometric.a0_2.k(beanDefinition8);
        PolicyListViewModelDefinition definition29 = PolicyListViewModelDefinition.INSTANCE;
        DefinitionOptions options9 = module.createOptions(false, false);
        ModuleScope viewModel8 = module.rootQualifier;
        BeanDefinition beanDefinition9 = new BeanDefinition(viewModel8, Reflection.classOf(PolicyListViewModel.class), null, definition29, definitionKind, emptyLists, options9, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition9);
        androidx.biometric.a0_2.k(beanDefinition9);
        PolicyDetailsViewModelDefinition definition210 = PolicyDetailsViewModelDefinition.INSTANCE;
        DefinitionOptions options10 = module.createOptions(false, false);
        ModuleScope viewModel9 = module.rootQualifier;
        BeanDefinition beanDefinition10 = new BeanDefinition(viewModel9, Reflection.classOf(PolicyDetailsViewModel.class), null, definition210, definitionKind, emptyLists, options10, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition10);
        androidx.biometric.a0_2.k(beanDefinition10);
        SettingsViewModelDefinition definition211 = SettingsViewModelDefinition.INSTANCE;
        DefinitionOptions options11 = module.createOptions(false, false);
        ModuleScope viewModel10 = module.rootQualifier;
        BeanDefinition beanDefinition11 = new BeanDefinition(viewModel10, Reflection.classOf(SettingsViewModel.class), null, definition211, definitionKind, emptyLists, options11, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition11);
        androidx.biometric.a0_2.k(beanDefinition11);
        MyAccountSettingsViewModelDefinition definition212 = MyAccountSettingsViewModelDefinition.INSTANCE;
        DefinitionOptions options12 = module.createOptions(false, false);
        ModuleScope viewModel11 = module.rootQualifier;
        BeanDefinition beanDefinition12 = new BeanDefinition(viewModel11, Reflection.classOf(MyAccountSettingsViewModel.class), null, definition212, definitionKind, emptyLists, options12, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition12);
        androidx.biometric.a0_2.k(beanDefinition12);
        MyProfileViewModelDefinition definition213 = MyProfileViewModelDefinition.INSTANCE;
        DefinitionOptions options13 = module.createOptions(false, false);
        ModuleScope viewModel12 = module.rootQualifier;
        BeanDefinition beanDefinition13 = new BeanDefinition(viewModel12, Reflection.classOf(MyProfileViewModel.class), null, definition213, definitionKind, emptyLists, options13, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition13);
        androidx.biometric.a0_2.k(beanDefinition13);
        AboutViewModelDefinition definition214 = AboutViewModelDefinition.INSTANCE;
        DefinitionOptions options14 = module.createOptions(false, false);
        ModuleScope viewModel13 = module.rootQualifier;
        BeanDefinition beanDefinition14 = new BeanDefinition(viewModel13, Reflection.classOf(AboutViewModel.class), null, definition214, definitionKind, emptyLists, options14, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition14);
        androidx.biometric.a0_2.k(beanDefinition14);
        FaqsViewModelDefinition definition215 = FaqsViewModelDefinition.INSTANCE;
        DefinitionOptions options15 = module.createOptions(false, false);
        ModuleScope viewModel14 = module.rootQualifier;
        BeanDefinition beanDefinition15 = new BeanDefinition(viewModel14, Reflection.classOf(FaqsViewModel.class), null, definition215, definitionKind, emptyLists, options15, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition15);
        androidx.biometric.a0_2.k(beanDefinition15);
        WebViewViewModelDefinition definition216 = WebViewViewModelDefinition.INSTANCE;
        DefinitionOptions options16 = module.createOptions(false, false);
        ModuleScope viewModel15 = module.rootQualifier;
        BeanDefinition beanDefinition16 = new BeanDefinition(viewModel15, Reflection.classOf(WebViewViewModel.class), null, definition216, definitionKind, emptyLists, options16, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition16);
        androidx.biometric.a0_2.k(beanDefinition16);
        WebViewContainerViewModelDefinition definition217 = WebViewContainerViewModelDefinition.INSTANCE;
        DefinitionOptions options17 = module.createOptions(false, false);
        ModuleScope viewModel16 = module.rootQualifier;
        BeanDefinition beanDefinition17 = new BeanDefinition(viewModel16, Reflection.classOf(WebViewContainerViewModel.class), null, definition217, definitionKind, emptyLists, options17, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition17);
        androidx.biometric.a0_2.k(beanDefinition17);
        BillingViewModelDefinition definition218 = BillingViewModelDefinition.INSTANCE;
        DefinitionOptions options18 = module.createOptions(false, false);
        ModuleScope viewModel17 = module.rootQualifier;
        BeanDefinition beanDefinition18 = new BeanDefinition(viewModel17, Reflection.classOf(BillingViewModel.class), null, definition218, definitionKind, emptyLists, options18, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition18);
        androidx.biometric.a0_2.k(beanDefinition18);
        SplashViewModelDefinition definition219 = SplashViewModelDefinition.INSTANCE;
        DefinitionOptions options19 = module.createOptions(false, false);
        ModuleScope viewModel18 = module.rootQualifier;
        BeanDefinition beanDefinition19 = new BeanDefinition(viewModel18, Reflection.classOf(SplashViewModel.class), null, definition219, definitionKind, emptyLists, options19, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition19);
        androidx.biometric.a0_2.k(beanDefinition19);
        DocumentsViewModelDefinition definition220 = DocumentsViewModelDefinition.INSTANCE;
        DefinitionOptions options20 = module.createOptions(false, false);
        ModuleScope viewModel19 = module.rootQualifier;
        BeanDefinition beanDefinition20 = new BeanDefinition(viewModel19, Reflection.classOf(DocumentsViewModel.class), null, definition220, definitionKind, emptyLists, options20, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition20);
        androidx.biometric.a0_2.k(beanDefinition20);
        IdCardListViewModelDefinition definition221 = IdCardListViewModelDefinition.INSTANCE;
        DefinitionOptions options21 = module.createOptions(false, false);
        ModuleScope viewModel20 = module.rootQualifier;
        BeanDefinition beanDefinition21 = new BeanDefinition(viewModel20, Reflection.classOf(IdCardListViewModel.class), null, definition221, definitionKind, emptyLists, options21, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition21);
        androidx.biometric.a0_2.k(beanDefinition21);
        IdCardDetailViewModelDefinition definition222 = IdCardDetailViewModelDefinition.INSTANCE;
        DefinitionOptions options22 = module.createOptions(false, false);
        ModuleScope viewModel21 = module.rootQualifier;
        BeanDefinition beanDefinition22 = new BeanDefinition(viewModel21, Reflection.classOf(IdCardDetailViewModel.class), null, definition222, definitionKind, emptyLists, options22, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition22);
        androidx.biometric.a0_2.k(beanDefinition22);
        NyIdCardDetailViewModelDefinition definition223 = NyIdCardDetailViewModelDefinition.INSTANCE;
        DefinitionOptions options23 = module.createOptions(false, false);
        ModuleScope viewModel22 = module.rootQualifier;
        BeanDefinition beanDefinition23 = new BeanDefinition(viewModel22, Reflection.classOf(NyIdCardDetailViewModel.class), null, definition223, definitionKind, emptyLists, options23, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition23);
        androidx.biometric.a0_2.k(beanDefinition23);
        GarreVelViewModelDefinition definition224 = GarreVelViewModelDefinition.INSTANCE;
        DefinitionOptions options24 = module.createOptions(false, false);
        ModuleScope viewModel23 = module.rootQualifier;
        BeanDefinition beanDefinition24 = new BeanDefinition(viewModel23, Reflection.classOf(GarreVelViewModel.class), null, definition224, definitionKind, emptyLists, options24, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition24);
        androidx.biometric.a0_2.k(beanDefinition24);
        // HiddenViewModel is built from the MainViewModel passed in as a parameter, the same way
        // as the other view models.
        HiddenViewModelDefinition definition225 = HiddenViewModelDefinition.INSTANCE;
        DefinitionOptions options25 = module.createOptions(false, false);
        ModuleScope viewModel24 = module.rootQualifier;
        BeanDefinition beanDefinition25 = new BeanDefinition(viewModel24, Reflection.classOf(HiddenViewModel.class), null, definition225, definitionKind, emptyLists, options25, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition25);
        androidx.biometric.a0_2.k(beanDefinition25);
        DeepLinkLoadingViewModelDefinition definition226 = DeepLinkLoadingViewModelDefinition.INSTANCE;
        DefinitionOptions options26 = module.createOptions(false, false);
        ModuleScope viewModel25 = module.rootQualifier;
        BeanDefinition beanDefinition26 = new BeanDefinition(viewModel25, Reflection.classOf(DeepLinkLoadingViewModel.class), null, definition226, definitionKind, emptyLists, options26, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition26);
        androidx.biometric.a0_2.k(beanDefinition26);
        DeepLinkErrorViewModelDefinition definition227 = DeepLinkErrorViewModelDefinition.INSTANCE;
        DefinitionOptions options27 = module.createOptions(false, false);
        ModuleScope viewModel26 = module.rootQualifier;
        BeanDefinition beanDefinition27 = new BeanDefinition(viewModel26, Reflection.classOf(DeepLinkErrorViewModel.class), null, definition227, definitionKind, emptyLists, options27, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition27);
        androidx.biometric.a0_2.k(beanDefinition27);
        InfoViewModelDefinition definition228 = InfoViewModelDefinition.INSTANCE;
        DefinitionOptions options28 = module.createOptions(false, false);
        ModuleScope viewModel27 = module.rootQualifier;
        BeanDefinition beanDefinition28 = new BeanDefinition(viewModel27, Reflection.classOf(InfoViewModel.class), null, definition228, definitionKind, emptyLists, options28, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition28);
        androidx.biometric.a0_2.k(beanDefinition28);
        // From here the entries use the Single kind. One instance is built on first request and
        // reused after that. These entries skip the helper call made for the view models above.
        DeepLinkStarterConfigDefinition definition229 = DeepLinkStarterConfigDefinition.INSTANCE;
        DefinitionOptions options29 = module.createOptions(false, false);
        ModuleScope single = module.rootQualifier;
        BeanDefinition beanDefinition29 = new BeanDefinition(single, Reflection.classOf(DeepLinkStarterConfig.class), null, definition229, DefinitionKind.Single, emptyLists, options29, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition29);
        IdCardDeepLinkStarterDefinition definition230 = IdCardDeepLinkStarterDefinition.INSTANCE;
        DefinitionOptions options30 = module.createOptions(false, false);
        ModuleScope single2 = module.rootQualifier;
        BeanDefinition beanDefinition30 = new BeanDefinition(single2, Reflection.classOf(IdCardDeepLinkStarter.class), null, definition230, DefinitionKind.Single, emptyLists, options30, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition30);
        PolicyListDeepLinkStarterDefinition definition231 = PolicyListDeepLinkStarterDefinition.INSTANCE;
        DefinitionOptions options31 = module.createOptions(false, false);
        ModuleScope single3 = module.rootQualifier;
        BeanDefinition beanDefinition31 = new BeanDefinition(single3, Reflection.classOf(PolicyListDeepLinkStarter.class), null, definition231, DefinitionKind.Single, emptyLists, options31, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition31);
        HeaderButtonsLoaderDefinition definition232 = HeaderButtonsLoaderDefinition.INSTANCE;
        DefinitionOptions options32 = module.createOptions(false, false);
        ModuleScope single4 = module.rootQualifier;
        BeanDefinition beanDefinition32 = new BeanDefinition(single4, Reflection.classOf(HeaderButtonsLoader.class), null, definition232, DefinitionKind.Single, emptyLists, options32, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition32);
        HeaderStateSourceDefinition definition233 = HeaderStateSourceDefinition.INSTANCE;
        DefinitionOptions options33 = module.createOptions(false, false);
        ModuleScope single5 = module.rootQualifier;
        BeanDefinition beanDefinition33 = new BeanDefinition(single5, Reflection.classOf(HeaderStateSource.class), null, definition233, DefinitionKind.Single, emptyLists, options33, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition33);
        HomeItemBuilderDefinition definition234 = HomeItemBuilderDefinition.INSTANCE;
        DefinitionOptions options34 = module.createOptions(false, false);
        ModuleScope single6 = module.rootQualifier;
        BeanDefinition beanDefinition34 = new BeanDefinition(single6, Reflection.classOf(HomeItemBuilder.class), null, definition234, DefinitionKind.Single, emptyLists, options34, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition34);
        HomeItemListProviderDefinition definition235 = HomeItemListProviderDefinition.INSTANCE;
        DefinitionOptions options35 = module.createOptions(false, false);
        ModuleScope single7 = module.rootQualifier;
        BeanDefinition beanDefinition35 = new BeanDefinition(single7, Reflection.classOf(HomeItemListProvider.class), null, definition235, DefinitionKind.Single, emptyLists, options35, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition35);
        HomeSectionProviderDefinition definition236 = HomeSectionProviderDefinition.INSTANCE;
        DefinitionOptions options36 = module.createOptions(false, false);
        ModuleScope single8 = module.rootQualifier;
        BeanDefinition beanDefinition36 = new BeanDefinition(single8, Reflection.classOf(HomeSectionProvider.class), null, definition236, DefinitionKind.Single, emptyLists, options36, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition36);
        // SettingsButtonFactory is bound as a Single. SettingsButtonFactoryImplDefinition looks up
        // this same type to build its own result.
        SettingsButtonFactoryDefinition definition237 = SettingsButtonFactoryDefinition.INSTANCE;
        DefinitionOptions options37 = module.createOptions(false, false);
        ModuleScope single9 = module.rootQualifier;
        BeanDefinition beanDefinition37 = new BeanDefinition(single9, Reflection.classOf(SettingsButtonFactory.class), null, definition237, DefinitionKind.Single, emptyLists, options37, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition37);
        // This value is read here but never passed to any registration below.
        SharedInstance sharedInstance = SharedInstance.INSTANCE;
        TelematicsConfigDefinition definition238 = TelematicsConfigDefinition.INSTANCE;
        DefinitionOptions options38 = module.createOptions(false, false);
        ModuleScope single10 = module.rootQualifier;
        BeanDefinition beanDefinition38 = new BeanDefinition(single10, Reflection.classOf(TelematicsConfig.class), null, definition238, DefinitionKind.Single, emptyLists, options38, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition38);
        UrlCommandHandlerDefinition definition239 = UrlCommandHandlerDefinition.INSTANCE;
        DefinitionOptions options39 = module.createOptions(false, false);
        ModuleScope single11 = module.rootQualifier;
        BeanDefinition beanDefinition39 = new BeanDefinition(single11, Reflection.classOf(UrlCommandHandler.class), null, definition239, DefinitionKind.Single, emptyLists, options39, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition39);
        ActionResolverDefinition definition240 = ActionResolverDefinition.INSTANCE;
        DefinitionOptions options40 = module.createOptions(false, false);
        ModuleScope single12 = module.rootQualifier;
        BeanDefinition beanDefinition40 = new BeanDefinition(single12, Reflection.classOf(ActionResolver.class), null, definition240, DefinitionKind.Single, emptyLists, options40, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition40);
        // PolicyTableBuilder uses the Factory kind like the view models, but it does not get the
        // helper call, so it is treated differently from them.
        PolicyTableBuilderDefinition definition241 = PolicyTableBuilderDefinition.INSTANCE;
        DefinitionOptions options41 = module.createOptions(false, false);
        ModuleScope viewModel28 = module.rootQualifier;
        BeanDefinition beanDefinition41 = new BeanDefinition(viewModel28, Reflection.classOf(PolicyTableBuilder.class), null, definition241, definitionKind, emptyLists, options41, null, 128);
        ModuleRegistry.register(module.mappings, beanDefinition41);
        // Returns Unit because the caller needs no value back.
        return Unit.INSTANCE;
    }
}
