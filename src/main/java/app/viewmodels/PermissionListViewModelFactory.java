package app.viewmodels;

import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import analytics.AnalyticsRepository;

import model.groups.GroupRepository;

import app.main.MainViewModel;

import app.permission.fragment.PermissionListViewModel;

import app.permission.checks.PermissionChecker;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import zi.y;

/**
 * Builds PermissionListViewModel from injected dependencies and two parameters.
 */
public final class PermissionListViewModelFactory extends zi.i_2 implements yi.p_2 {
    public static final PermissionListViewModelFactory INSTANCE = new PermissionListViewModelFactory();

    public PermissionListViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        fn.a_2 viewModel = (fn.a_2) scope;
        cn.a_2 parameters = (cn.a_2) parametersHolder;
        // Parameter 0 must be the MainViewModel; a wrong type fails this cast.
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", parameters, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // Parameter 1 is the display style; callers must pass parameters in this order.
        PermissionListDisplayStyle style = (PermissionListDisplayStyle) parameters
                .a(1, y.a(PermissionListDisplayStyle.class));
        return new PermissionListViewModel(style,
                (ResourceProvider) viewModel.a(y.a(ResourceProvider.class), null, null),
                (BrideTiaRepository) viewModel.a(y.a(BrideTiaRepository.class), null, null),
                (PermissionChecker) viewModel.a(y.a(PermissionChecker.class), null, null),
                (AnalyticsRepository) viewModel.a(y.a(AnalyticsRepository.class), null, null),
                (GroupRepository) viewModel.a(y.a(GroupRepository.class), null, null), mainViewModel);
    }
}
