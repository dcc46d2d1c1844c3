package app.viewmodels;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import analytics.AnalyticsRepository;

import app.main.MainViewModel;

import permissiondetails.PermissionDetailViewModel;

import app.resources.ResourceProvider;

import zi.y;

/**
 * Builds PermissionDetailViewModel from injected dependencies and two parameters.
 */
public final class PermissionDetailViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final PermissionDetailViewModelFactory INSTANCE = new PermissionDetailViewModelFactory();

    public PermissionDetailViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        cn.a_2 parameters = (cn.a_2) parametersHolder;
        // Parameter 0 is the MainViewModel.
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", parameters, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // Parameter 1 is the permission detail to show.
        PermissionDetail detail = (PermissionDetail) parameters.a(1, y.a(PermissionDetail.class));
        return new PermissionDetailViewModel(detail,
                (AnalyticsRepository) viewModel.a(y.a(AnalyticsRepository.class), null, null),
                (ResourceProvider) viewModel.a(y.a(ResourceProvider.class), null, null), mainViewModel);
    }
}
