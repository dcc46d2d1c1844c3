package app.viewmodels;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.dashboard2.DashboardViewModel;
import app.di.ServiceModule;
import app.main.MainViewModel;
import app.permission.checks.PermissionChecker;
import app.resources.ResourceProvider;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.bridetia.telematics.SoftBrakingRepository;
import com.amazonaws.services.s3.internal.crypto.a_2;
import com.calnoto.bridetia.presentation.dashboard.BrideTiaDisplayItem;
import coroutines.CoroutineDispatcher;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import model.groups.GroupRepository;
import parameter.ParametersHolder;
import qualifier.NamedQualifier;
import scopes.Scope;

/**
 * Builds a DashboardViewModel; callers must pass four parameters in order: MainViewModel,
 * BrideTiaDisplayItem, then two Booleans.
 */
public final class DashboardViewModelInitializer extends Lambda implements Function2<Scope, ParametersHolder, DashboardViewModel> {
    public static final DashboardViewModelInitializer INSTANCE = new DashboardViewModelInitializer();

    public DashboardViewModelInitializer() {
        super(2);
    }

    @Override
    public DashboardViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        ParametersHolder parametersHolder2 = parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) a_2.a(scope2, "$this$viewModel", parametersHolder2, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        BrideTiaDisplayItem item = (BrideTiaDisplayItem) parametersHolder2.get(1, Reflection.getOrCreateKotlinClass(BrideTiaDisplayItem.class));
        // Parameter 2 is unboxed directly, so a null or non-Boolean value there throws here. It
        // becomes the seventh constructor argument.
        boolean booleanValue = ((Boolean) parametersHolder2.get(2, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Parameter 3 is unboxed the same way and becomes the last constructor argument; swapping
        // the two Booleans silently changes behaviour.
        boolean booleanValue1 = ((Boolean) parametersHolder2.get(3, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) scope2.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        NamedQualifier ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        // The dispatcher is looked up by the io qualifier; without it, resolution would look for
        // an unqualified CoroutineDispatcher instead.
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) scope2.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ioDispatcherQualifier, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        PermissionChecker permissionChecker = (PermissionChecker) scope2.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null);
        RtUserStateStore rtUserStateStore = (RtUserStateStore) scope2.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        GroupRepository groupRepository = (GroupRepository) scope2.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null);
        SoftBrakingRepository softBrakingRepository = (SoftBrakingRepository) scope2.get(Reflection.getOrCreateKotlinClass(SoftBrakingRepository.class), null, null);
        ActivationRepository activationRepository = (ActivationRepository) scope2.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null);
        // Argument order follows the constructor: dispatcher first, the two flags split apart.
        // Edit this only alongside the constructor.
        return new DashboardViewModel(dispatcher, analyticsRepository, resourceProvider, brideTiaRepository, permissionChecker, item, booleanValue, rtUserStateStore, mainViewModel, groupRepository, softBrakingRepository, activationRepository, booleanValue1);
    }
}
