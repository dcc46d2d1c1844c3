/*
 * Koin definition function that builds a PermissionDetailViewModel from two positional parameters,
 * a MainViewModel at 0 and a PermissionDetail at 1. It adds the AnalyticsRepository and
 * ResourceProvider bindings of the resolving Scope.
 */
package app.viewmodels;

import com.calnoto.bridetia.presentation.permissiondetails.PermissionDetail;

import analytics.AnalyticsRepository;

import app.main.MainViewModel;

import ui.permissiondetails.PermissionDetailViewModel;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class PermissionDetailViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final PermissionDetailViewModelFactory INSTANCE = new PermissionDetailViewModelFactory();

    public PermissionDetailViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        ParametersHolder parameters = (ParametersHolder) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // The PermissionDetail becomes the first constructor argument, while the MainViewModel,
        // read before it, goes last.
        PermissionDetail detail = (PermissionDetail) parameters.elementAt(1, Reflection.getOrCreateKotlinClass(PermissionDetail.class));
        return new PermissionDetailViewModel(detail,
                (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), mainViewModel);
    }
}
