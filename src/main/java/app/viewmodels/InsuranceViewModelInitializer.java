/*
 * Builds a TutorialViewModel from two caller parameters, a MainViewModel at index 0 and a Boolean
 * at index 1. It adds eight unqualified dependencies resolved from the scope in
 * constructor-argument order.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.main.MainViewModel;
import app.navigation.component.ComponentNameProvider;
import app.permission.checks.PermissionChecker;
import app.resources.ResourceProvider;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.tutorial.TutorialViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import model.groups.GroupRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InsuranceViewModelInitializer extends Lambda<TutorialViewModel> implements Function2<Scope, ParametersHolder, TutorialViewModel> {
    public static final InsuranceViewModelInitializer INSTANCE = new InsuranceViewModelInitializer();

    public InsuranceViewModelInitializer() {
        super(2);
    }

    @Override
    public TutorialViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        ParametersHolder parametersHolder2 = parametersHolder;
        // There is no explicit null check, so a null holder throws NullPointerException on this
        // first call.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder2).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Unboxed immediately, so a null or non-Boolean value at index 1 throws here, before any
        // scope lookup.
        boolean booleanValue = ((Boolean) parametersHolder2.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The six dependencies AnalyticsRepository through PermissionChecker come first. Then come
        // the caller's MainViewModel seventh, ComponentNameProvider eighth, the Boolean ninth and
        // ActivationRepository tenth. Lookups evaluate left to right, so the first missing
        // definition stops construction.
        return new TutorialViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (ResourceProvider) scope2.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (GroupRepository) scope2.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (RtUserStateStore) scope2.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null), (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), (PermissionChecker) scope2.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null), mainViewModel, (ComponentNameProvider) scope2.get(Reflection.getOrCreateKotlinClass(ComponentNameProvider.class), null, null), booleanValue, (ActivationRepository) scope2.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null));
    }
}
