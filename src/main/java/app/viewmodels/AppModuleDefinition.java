/*
 * Registers view-model builders with Koin. invoke receives the module being built and adds one
 * BeanDefinition per view-model type, binding that class to a stateless builder singleton. Every
 * definition uses the root scope qualifier, no qualifier of its own, Kind.Factory and no secondary
 * types, so each lookup of a type runs its builder again and returns a new object. AppModuleHolder
 * passes INSTANCE to Koin's module function, which runs invoke once while appModule is created.
 * Builders that read caller parameters read them by index, so the parameters a caller supplies
 * must follow the order each builder reads them.
 */
package app.viewmodels;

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
import kotlin.collections.EmptyList;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import app.di.KoinModules;
import edittrip.EditTripViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import belnotor.BelnoTorViewModel2;
import profile.ProfileViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import ui.permissiondetails.PermissionDetailViewModel;
import realtime.RealTimeDrivingViewModel;
import prinetec.menu.PrineTecViewModel;
import leaderboard.LeaderboardViewModel;

/**
 * A Kotlin function object of arity one whose single argument is the Module under construction,
 * used as the receiver of the module body.
 */
public final class AppModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Holds no fields, so this one shared instance serves every module build.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        // Arity 1 for kotlin.jvm.internal.Lambda, matching the single Module argument of invoke.
        super(1);
    }

    @Override
    public Unit invoke(Module moduleDefinition) {
        Module moduleDefinition2 = moduleDefinition;
        // Throws NullPointerException naming the module receiver if it is null, before any
        // definition is added.
        Intrinsics.checkNotNullParameter(moduleDefinition2, "$this$module");
        // Pattern for every entry below. The root scope qualifier makes the type resolvable from
        // the root scope. The KClass is the key that scope.get looks up, and the null qualifier
        // lets unqualified lookups such as scope.get(type, null, null) match. Kind.Factory builds
        // a new instance on each request. The empty secondary-type list means the definition
        // answers only to this exact class and not to its supertypes.
        BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ActivationViewModel.class), null, TaskViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        // Definitions go in one at a time through KoinModules.addDefinition, in this order; each
        // of the 24 view-model types appears once.
        KoinModules.addDefinition(moduleDefinition2, beanDefinition);
        // PaymentSummaryViewModelInitializer reads no caller parameters and needs only
        // AnalyticsRepository and RtUserStateStore in the scope.
        BeanDefinition beanDefinition2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RTActivationEmailViewModel.class), null, PaymentSummaryViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition2);
        // FleetViewModelInitializer reads a MainViewModel at index 0, so requesting
        // ActivationRecoverViewModel without it fails in elementAt.
        BeanDefinition beanDefinition3 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ActivationRecoverViewModel.class), null, FleetViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition3);
        // ClaimsViewModelInitializer also reads a MainViewModel at index 0 and resolves four more
        // dependencies from the scope.
        BeanDefinition beanDefinition4 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RTStartTutorialViewModel.class), null, ClaimsViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition4);
        // TripsViewModelInitializer reads two parameters, MainViewModel at 0 and InitialTab at 1;
        // passing them swapped fails at the casts.
        BeanDefinition beanDefinition5 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TripsViewModel.class), null, TripsViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition5);
        // PolicyViewModelInitializer reads no parameters but needs SessionStorage registered,
        // besides AnalyticsRepository, BrideTiaRepository and ResourceProvider.
        BeanDefinition beanDefinition6 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(UnconfirmedTripsViewModel.class), null, PolicyViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition6);
        // BrideTiaViewModelInitializer builds ConfirmedTripsViewModel with no caller parameters.
        BeanDefinition beanDefinition7 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(app.trips2.ConfirmedTripsViewModel.class), null, BrideTiaViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition7);
        // DashboardViewModelInitializer needs four parameters (MainViewModel, BrideTiaDisplayItem,
        // Boolean, Boolean) and a CoroutineDispatcher bound under
        // ServiceModule.ioDispatcherQualifier.
        BeanDefinition beanDefinition8 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DashboardViewModel.class), null, DashboardViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition8);
        // InsuranceViewModelInitializer reads a MainViewModel at index 0 and a Boolean at index 1.
        BeanDefinition beanDefinition9 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TutorialViewModel.class), null, InsuranceViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition9);
        // The builders from here to InfoModalViewModel are registered the same way; what
        // parameters each one needs is decided inside that builder.
        BeanDefinition beanDefinition10 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PermissionListViewModel.class), null, PermissionListViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition10);
        BeanDefinition beanDefinition11 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PermissionDetailViewModel.class), null, PermissionDetailViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition11);
        BeanDefinition beanDefinition12 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LeaderboardViewModel.class), null, AccountViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition12);
        BeanDefinition beanDefinition13 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RealTimeDrivingViewModel.class), null, ArgumentViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition13);
        BeanDefinition beanDefinition14 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TripDetailsViewModel.class), null, ServiceViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition14);
        BeanDefinition beanDefinition15 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PrineTecViewModel.class), null, DashboardViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition15);
        BeanDefinition beanDefinition16 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EditTripViewModel.class), null, StringViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition16);
        BeanDefinition beanDefinition17 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, ProfileViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition17);
        BeanDefinition beanDefinition18 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RTInsuredsViewModel.class), null, ClaimsViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition18);
        BeanDefinition beanDefinition19 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MeltaVikRoadblockViewModel.class), null, ReportViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition19);
        BeanDefinition beanDefinition20 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MeltaVikViewModel.class), null, PolicyViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition20);
        BeanDefinition beanDefinition21 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AchievementsViewModel.class), null, QuoteViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition21);
        BeanDefinition beanDefinition22 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(InfoModalViewModel.class), null, SettingsViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition22);
        // Last entry; BelnoTorViewModel2 needs MainViewModel and a display style as
        // parameters 0 and 1.
        BeanDefinition beanDefinition23 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(belnotor.BelnoTorViewModel2.class), null, BelnoTorViewModelInitializer.INSTANCE, Kind.Factory, EmptyList.INSTANCE);
        KoinModules.addDefinition(moduleDefinition2, beanDefinition23);
        // The program's termination screen (RTTerminationFragment): MainViewModel as parameter 0.
        KoinModules.addDefinition(moduleDefinition2, new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(termination.RTTerminationViewModel.class), null, termination.RTTerminationViewModelFactory.INSTANCE, Kind.Factory, EmptyList.INSTANCE));
        // Returned only to satisfy Function1<Module, Unit>; the work of invoke is the definitions
        // added to the module.
        return Unit.INSTANCE;
    }
}
