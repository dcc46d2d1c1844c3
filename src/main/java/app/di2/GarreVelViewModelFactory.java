/*
 * Builds a GarreVelViewModel for Koin. The parent MainViewModel comes from parameter index 0 and a
 * GarreVelType from index 1. ResourceProvider and AnalyticsRepository are resolved from the
 * calling scope. The class keeps no state, so the single INSTANCE can be reused.
 */
package app.di2;

import app.main.MainViewModel;
import app.garrevel.GarreVelViewModel;
import app.resources.ResourceProvider;

import analytics.AnalyticsRepository;

import org.koin.core.parameter.ParametersHolder;

import com.calnoto.consumer.presentation.garrevel.GarreVelType;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds GarreVelViewModel for a given error type.
 */
public final class GarreVelViewModelFactory extends Lambda implements Function2 {
    public final static GarreVelViewModelFactory INSTANCE =
            new GarreVelViewModelFactory();

    public GarreVelViewModelFactory() {
        // Arity 2 matches the (Scope, ParametersHolder) pair that Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        MainViewModel parent = (MainViewModel) holder.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // The type is read by position, so callers must pass it after the parent; swapping the two
        // breaks resolution.
        GarreVelType errorType =
                holder.elementAt(1, Reflection.getOrCreateKotlinClass(GarreVelType.class));
        ResourceProvider resourceProvider =
                viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        AnalyticsRepository analyticsRepository =
                viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        // The constructor takes the error type first and the parent last, the reverse of the order
        // in which they were read.
        return new GarreVelViewModel(errorType, resourceProvider, analyticsRepository,
                parent);
    }
}
