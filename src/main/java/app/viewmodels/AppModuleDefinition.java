package app.viewmodels;

import androidx.biometric.a0_2;
import app.achievements.AchievementsViewModel;
import app.dashboard2.DashboardViewModel;
import app.meltavik.MeltaVikRoadblockViewModel;
import app.meltavik.MeltaVikViewModel;
import app.infomodal.InfoModalViewModel;
import app.permission.fragment.PermissionListViewModel;
import app.bridetia.insureds.RTInsuredsViewModel;
import app.bridetia.tripdetails.TripDetailsViewModel;
import app.oblavik.ActivationRecoverViewModel;
import app.oblavik.ActivationViewModel;
import app.oblavik.RTActivationEmailViewModel;
import app.oblavik.RTStartTutorialViewModel;
import app.trip.UnconfirmedTripsViewModel;
import app.trips.TripsViewModel;
import app.trips2.ConfirmedTripsViewModel;
import app.tutorial.TutorialViewModel;
import collections.EmptyLists;
import definition.BeanDefinition;
import definition.DefinitionKind;
import edittrip.EditTripViewModel;
import functions.Function1;
import intrinsics.Intrinsics;
import belnotor.BelnoTorViewModel2;
import jsonhelper.JsonHelperViewModel;
import jvm.Lambda;
import jvm.Reflection;
import lang.Unit;
import module.ModuleDefinition;
import permissiondetail.PermissionDetailViewModel;
import realtimedriving.RealTimeDrivingViewModel;
import registry.ModuleRegistry;
import prinetec.menu.PrineTecViewModel;
import tagdelivery.TagDeliveryViewModel;

/**
 * Registers every view model of this module as a factory definition, so each lookup runs its
 * initializer and gets a fresh instance.
 */
public final class AppModuleDefinition extends Lambda implements Function1<ModuleDefinition, Unit> {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public Unit invoke(ModuleDefinition moduleDefinition) {
        ModuleDefinition moduleDefinition2 = moduleDefinition;
        Intrinsics.checkNotNullParameter(moduleDefinition2, "$this$module");
        // Each definition pairs a view model class with the initializer that builds it; the
        // initializer's return type must match the class given, or lookups for that class would
        // receive another type.
        BeanDefinition beanDefinition = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(ActivationViewModel.class), null, TaskViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        // Registration keys on the class with a null qualifier, so a second entry for the same
        // class would compete with this one.
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition);
        // Each definition is passed to a0_2.k right after registration; every block below keeps
        // the same three steps in this order.
        a0_2.k(beanDefinition);
        // Class names of the initializers do not match their products:
        // PaymentSummaryViewModelInitializer builds the activation email view model.
        BeanDefinition beanDefinition2 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(RTActivationEmailViewModel.class), null, PaymentSummaryViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition2);
        a0_2.k(beanDefinition2);
        // FleetViewModelInitializer builds ActivationRecoverViewModel; callers must supply a
        // MainViewModel as parameter 0.
        BeanDefinition beanDefinition3 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(ActivationRecoverViewModel.class), null, FleetViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition3);
        a0_2.k(beanDefinition3);
        // ClaimsViewModelInitializer builds RTStartTutorialViewModel and likewise needs
        // MainViewModel as parameter 0.
        BeanDefinition beanDefinition4 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(RTStartTutorialViewModel.class), null, ClaimsViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition4);
        a0_2.k(beanDefinition4);
        // TripsViewModelInitializer needs two parameters, MainViewModel and InitialTab, at lookup
        // time.
        BeanDefinition beanDefinition5 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(TripsViewModel.class), null, TripsViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition5);
        a0_2.k(beanDefinition5);
        // PolicyViewModelInitializer builds UnconfirmedTripsViewModel and needs SessionStorage
        // registered in the scope.
        BeanDefinition beanDefinition6 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(UnconfirmedTripsViewModel.class), null, PolicyViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition6);
        a0_2.k(beanDefinition6);
        // BrideTiaViewModelInitializer builds ConfirmedTripsViewModel with no caller parameters.
        BeanDefinition beanDefinition7 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(app.trips2.ConfirmedTripsViewModel.class), null, BrideTiaViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition7);
        a0_2.k(beanDefinition7);
        // DashboardViewModelInitializer needs four caller parameters and an io-qualified
        // dispatcher in the scope.
        BeanDefinition beanDefinition8 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), null, DashboardViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition8);
        a0_2.k(beanDefinition8);
        // InsuranceViewModelInitializer builds TutorialViewModel and needs MainViewModel plus one
        // Boolean.
        BeanDefinition beanDefinition9 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(TutorialViewModel.class), null, InsuranceViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition9);
        a0_2.k(beanDefinition9);
        // From here each view model is paired with a factory whose name does not describe it;
        // pairings must be kept as listed.
        BeanDefinition beanDefinition10 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(PermissionListViewModel.class), null, PermissionListViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition10);
        a0_2.k(beanDefinition10);
        BeanDefinition beanDefinition11 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(PermissionDetailViewModel.class), null, PermissionDetailViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition11);
        a0_2.k(beanDefinition11);
        BeanDefinition beanDefinition12 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(TagDeliveryViewModel.class), null, AccountViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition12);
        a0_2.k(beanDefinition12);
        BeanDefinition beanDefinition13 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(RealTimeDrivingViewModel.class), null, ArgumentViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition13);
        a0_2.k(beanDefinition13);
        BeanDefinition beanDefinition14 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(TripDetailsViewModel.class), null, ServiceViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition14);
        a0_2.k(beanDefinition14);
        BeanDefinition beanDefinition15 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(PrineTecViewModel.class), null, DashboardViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition15);
        a0_2.k(beanDefinition15);
        BeanDefinition beanDefinition16 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(EditTripViewModel.class), null, StringViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition16);
        a0_2.k(beanDefinition16);
        BeanDefinition beanDefinition17 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(JsonHelperViewModel.class), null, ProfileViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition17);
        a0_2.k(beanDefinition17);
        BeanDefinition beanDefinition18 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(RTInsuredsViewModel.class), null, ClaimsViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition18);
        a0_2.k(beanDefinition18);
        BeanDefinition beanDefinition19 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(MeltaVikRoadblockViewModel.class), null, ReportViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition19);
        a0_2.k(beanDefinition19);
        BeanDefinition beanDefinition20 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(MeltaVikViewModel.class), null, PolicyViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition20);
        a0_2.k(beanDefinition20);
        BeanDefinition beanDefinition21 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(AchievementsViewModel.class), null, QuoteViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition21);
        a0_2.k(beanDefinition21);
        BeanDefinition beanDefinition22 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(InfoModalViewModel.class), null, SettingsViewModelFactory.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition22);
        a0_2.k(beanDefinition22);
        // Last entry; BelnoTorViewModel2 needs MainViewModel and a display style as
        // parameters 0 and 1.
        BeanDefinition beanDefinition23 = new BeanDefinition(moduleDefinition2.scope, Reflection.getOrCreateKotlinClass(belnotor.BelnoTorViewModel2.class), null, BelnoTorViewModelInitializer.INSTANCE, DefinitionKind.Factory, EmptyLists.INSTANCE, moduleDefinition2.options(false, false), null, 128);
        ModuleRegistry.register(moduleDefinition2.registry, beanDefinition23);
        a0_2.k(beanDefinition23);
        // Returns Unit as the module builder expects; all registration happens as side effects
        // above.
        return Unit.INSTANCE;
    }
}
