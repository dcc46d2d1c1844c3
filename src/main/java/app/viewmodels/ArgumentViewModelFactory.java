/*
 * Koin definition function that produces a RealTimeDrivingViewModel from two call parameters and
 * four unqualified bindings of the resolving Scope. The caller supplies a MainViewModel at
 * position 0 and a String at position 1. The other dependencies are all looked up before the
 * constructor runs.
 */
package app.viewmodels;

import analytics.AnalyticsRepository;

import model.groups.GroupRepository;

import app.main.MainViewModel;

import realtime.RealTimeDrivingViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ArgumentViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final ArgumentViewModelFactory INSTANCE = new ArgumentViewModelFactory();

    public ArgumentViewModelFactory() {
        // Arity 2 matches invoke's arguments, the Scope and the ParametersHolder.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        ParametersHolder parameters = (ParametersHolder) parametersHolder;
        MainViewModel mainViewModel = (MainViewModel) parameters.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Position 1 must be a String, and it is passed through unchanged as the fifth constructor
        // argument.
        String argument = (String) parameters.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        GroupRepository groupRepository = (GroupRepository) viewModel.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null);
        BrideTiaRepository brideTiaRepository = (BrideTiaRepository) viewModel.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        // Constructor order differs from lookup order: BrideTiaRepository comes before
        // GroupRepository here.
        return new RealTimeDrivingViewModel(analyticsRepository, brideTiaRepository, groupRepository,
                resourceProvider, argument, mainViewModel);
    }
}
