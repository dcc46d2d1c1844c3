/*
 * Koin definition function that builds an EditTripViewModel from two positional parameters, a
 * MainViewModel and a String, plus three unqualified Scope bindings resolved inline in constructor
 * order.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import edittrip.EditTripViewModel;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class StringViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final StringViewModelFactory INSTANCE = new StringViewModelFactory();

    public StringViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        ParametersHolder parameters = (ParametersHolder) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // The String at position 1 is passed last, after the MainViewModel, which reverses the
        // order in which the two are read.
        String argument = (String) parameters.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        return new EditTripViewModel((AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null),
                (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), mainViewModel, argument);
    }
}
