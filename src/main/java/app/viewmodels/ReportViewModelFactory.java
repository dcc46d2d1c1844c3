/*
 * Koin definition function for a MeltaVikRoadblockViewModel. After taking the MainViewModel from
 * the call's parameters, it resolves five unqualified bindings from the Scope: analytics, user
 * state, CMT repository, BrideTia repository and session storage. It forwards them in exactly that
 * order with the MainViewModel appended. Compared with PolicyViewModelFactory's MeltaVikViewModel,
 * this one also needs the user state store and CMTRepository and does without ResourceProvider.
 */
package app.viewmodels;

import com.calnoto.bridetia.data.cmt.CMTRepository;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.meltavik.MeltaVikRoadblockViewModel;

import app.main.MainViewModel;

import app.talvatra.SessionStorage;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds MeltaVikRoadblockViewModel; only parameter 0 is read.
 */
public final class ReportViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ReportViewModelFactory INSTANCE = new ReportViewModelFactory();

    public ReportViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        // The cast throws if position 0 holds anything but a MainViewModel.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null);
        CMTRepository cmtRepository = (CMTRepository) viewModel.get(Reflection.getOrCreateKotlinClass(CMTRepository.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        SessionStorage sessionStorage = (SessionStorage) viewModel.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null);
        return new MeltaVikRoadblockViewModel(analyticsRepository, userStateStore, cmtRepository,
                brideTiaRepository, sessionStorage, mainViewModel);
    }
}
