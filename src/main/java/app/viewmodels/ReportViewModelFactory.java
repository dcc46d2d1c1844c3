package app.viewmodels;

import com.calnoto.bridetia.data.cmt.CMTRepository;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import app.meltavik.MeltaVikRoadblockViewModel;

import app.main.MainViewModel;

import app.talvatra.SessionStorage;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds MeltaVikRoadblockViewModel; only parameter 0 is read.
 */
public final class ReportViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final ReportViewModelFactory INSTANCE = new ReportViewModelFactory();

    public ReportViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2
                .a(viewModel, "$this$viewModel", (cn.a_2) parametersHolder,
                        "<name for destructuring parameter 0>", MainViewModel.class, 0);
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.a(
                y.a(AnalyticsRepository.class), null, null);
        RtUserStateStore userStateStore = (RtUserStateStore) viewModel.a(
                y.a(RtUserStateStore.class), null, null);
        CMTRepository cmtRepository = (CMTRepository) viewModel.a(
                y.a(CMTRepository.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.a(
                y.a(BrideTiaRepository.class), null, null);
        SessionStorage sessionStorage = (SessionStorage) viewModel.a(
                y.a(SessionStorage.class), null, null);
        // The argument order follows the constructor, with the MainViewModel last.
        return new MeltaVikRoadblockViewModel(analyticsRepository, userStateStore, cmtRepository,
                brideTiaRepository, sessionStorage, mainViewModel);
    }
}
