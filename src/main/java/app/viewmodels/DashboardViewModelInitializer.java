/*
 * Builds a DashboardViewModel from four caller parameters and nine scope dependencies, one of them
 * a CoroutineDispatcher chosen by qualifier. All four parameters are read before any lookup, so a
 * short or mistyped parameter list fails before dependencies are resolved. The two Booleans land
 * far apart in the constructor: parameter 2 becomes the seventh argument and parameter 3 the
 * thirteenth and last.
 */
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
import com.calnoto.bridetia.presentation.dashboard.BrideTiaDisplayItem;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import model.groups.GroupRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Builds a DashboardViewModel; callers must pass four parameters in order: MainViewModel,
 * BrideTiaDisplayItem, then two Booleans.
 */
public final class DashboardViewModelInitializer extends Lambda<DashboardViewModel> implements Function2<Scope, ParametersHolder, DashboardViewModel> {
    /**
     * Holds no state; one instance serves every request.
     */
    public static final DashboardViewModelInitializer INSTANCE = new DashboardViewModelInitializer();

    public DashboardViewModelInitializer() {
        super(2);
    }

    @Override
    public DashboardViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        ParametersHolder parametersHolder2 = parametersHolder;
        // Index 0 is the MainViewModel, passed as the ninth constructor argument.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder2).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Index 1 is the display item, passed as the sixth constructor argument.
        BrideTiaDisplayItem item = (BrideTiaDisplayItem) parametersHolder2.elementAt(1, Reflection.getOrCreateKotlinClass(BrideTiaDisplayItem.class));
        // Unboxed at once, so a missing, null or non-Boolean value at index 2 throws here.
        boolean booleanValue = ((Boolean) parametersHolder2.elementAt(2, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Index 3 is read the same way. For example, parameters (main, item, true, false) give
        // booleanValue true and booleanValue1 false, which become the seventh and thirteenth
        // arguments.
        boolean booleanValue1 = ((Boolean) parametersHolder2.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) scope2.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        // The dispatcher is bound under this StringQualifier. With a null qualifier the lookup
        // would instead look for an unqualified CoroutineDispatcher definition.
        StringQualifier ioDispatcherQualifier = ServiceModule.ioDispatcherQualifier;
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) scope2.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ioDispatcherQualifier, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        PermissionChecker permissionChecker = (PermissionChecker) scope2.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null);
        RtUserStateStore rtUserStateStore = (RtUserStateStore) scope2.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        GroupRepository groupRepository = (GroupRepository) scope2.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null);
        SoftBrakingRepository softBrakingRepository = (SoftBrakingRepository) scope2.get(Reflection.getOrCreateKotlinClass(SoftBrakingRepository.class), null, null);
        ActivationRepository activationRepository = (ActivationRepository) scope2.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null);
        // The dispatcher comes first in the argument list even though it was resolved third.
        return new DashboardViewModel(dispatcher, analyticsRepository, resourceProvider, brideTiaRepository, permissionChecker, item, booleanValue, rtUserStateStore, mainViewModel, groupRepository, softBrakingRepository, activationRepository, booleanValue1);
    }
}
