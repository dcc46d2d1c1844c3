/*
 * Koin definition function that produces a PermissionListViewModel. The caller passes a
 * MainViewModel at position 0 and a PermissionListDisplayStyle at position 1. The style leads the
 * constructor arguments and the MainViewModel ends them. The five services in between (resources,
 * BrideTia repository, permission checker, analytics and groups) are each resolved inline from the
 * Scope without a qualifier, in that argument order.
 */
package app.viewmodels;

import com.calnoto.bridetia.presentation.permissionlist.PermissionListDisplayStyle;

import analytics.AnalyticsRepository;

import model.groups.GroupRepository;

import app.main.MainViewModel;

import app.permission.fragment.PermissionListViewModel;

import app.permission.checks.PermissionChecker;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class PermissionListViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final PermissionListViewModelFactory INSTANCE = new PermissionListViewModelFactory();

    public PermissionListViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        ParametersHolder parameters = (ParametersHolder) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Position 1 must be a PermissionListDisplayStyle, and a different type makes the cast
        // throw.
        PermissionListDisplayStyle style = (PermissionListDisplayStyle) parameters
                .elementAt(1, Reflection.getOrCreateKotlinClass(PermissionListDisplayStyle.class));
        return new PermissionListViewModel(style,
                (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
                (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null),
                (PermissionChecker) viewModel.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null),
                (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (GroupRepository) viewModel.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), mainViewModel);
    }
}
