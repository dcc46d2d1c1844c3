package app.di2;

import app.main.MainViewModel;
import app.garrevel.GarreVelViewModel;
import app.resources.ResourceProvider;

import analytics.AnalyticsRepository;

import cn.ParametersHolder;

import com.calnoto.consumer.presentation.garrevel.GarreVelType;

import fn.Scope;

import yi.Function2;

import zi.Lambda;
import zi.Reflection;

/**
 * Builds GarreVelViewModel for a given error type.
 */
public final class GarreVelViewModelFactory extends Lambda implements Function2 {
    public final static GarreVelViewModelFactory INSTANCE =
            new GarreVelViewModelFactory();

    public GarreVelViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        // Parameter 0 must be the parent MainViewModel or the cast fails.
        MainViewModel parent = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", holder, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // The error type must be parameter 1; a different type at that position fails the lookup.
        GarreVelType errorType =
                holder.a(1, Reflection.a(GarreVelType.class));
        ResourceProvider resourceProvider =
                viewModel.a(Reflection.a(ResourceProvider.class), null, null);
        AnalyticsRepository analyticsRepository =
                viewModel.a(Reflection.a(AnalyticsRepository.class), null, null);
        // Only the error type and parent come from the caller; the other two services are resolved
        // from the scope.
        return new GarreVelViewModel(errorType, resourceProvider, analyticsRepository,
                parent);
    }
}
