/*
 * Builds an RTStartTutorialViewModel from a MainViewModel the caller passes at index 0 and four
 * unqualified dependencies resolved from the scope.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;
import app.auth.state.RtUserStateStore;
import app.main.MainViewModel;
import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.oblavik.RTStartTutorialViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ClaimsViewModelInitializer extends Lambda<RTStartTutorialViewModel> implements Function2<Scope, ParametersHolder, RTStartTutorialViewModel> {
    public static final ClaimsViewModelInitializer INSTANCE = new ClaimsViewModelInitializer();

    public ClaimsViewModelInitializer() {
        super(2);
    }

    @Override
    public RTStartTutorialViewModel invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope scope2 = scope;
        // There is no explicit null check: a null holder throws NullPointerException here, and an
        // empty parameter list makes elementAt throw before any scope lookup.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Arguments are AnalyticsRepository, RtUserStateStore, ActivationRepository and
        // BrideTiaRepository, then the caller's MainViewModel last. The lookups run left to right
        // after the parameter has been read.
        return new RTStartTutorialViewModel((AnalyticsRepository) scope2.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (RtUserStateStore) scope2.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null), (ActivationRepository) scope2.get(Reflection.getOrCreateKotlinClass(ActivationRepository.class), null, null), (BrideTiaRepository) scope2.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), mainViewModel);
    }
}
