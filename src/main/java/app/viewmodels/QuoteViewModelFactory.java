/*
 * Koin definition function that builds an AchievementsViewModel. It takes the MainViewModel from
 * parameter 0 and resolves AnalyticsRepository and ResourceProvider first, then the braking
 * repository inline, all without qualifiers. These are passed in that order, with the
 * MainViewModel last.
 */
package app.viewmodels;

import app.achievements.AchievementsViewModel;

import analytics.AnalyticsRepository;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.SoftBrakingRepository;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds AchievementsViewModel, using SoftBrakingRepository rather than BrideTiaRepository.
 */
public final class QuoteViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final QuoteViewModelFactory INSTANCE = new QuoteViewModelFactory();

    public QuoteViewModelFactory() {
        // Arity 2 matches invoke's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope viewModel = (Scope) scope;
        // Parameters after position 0 are ignored, and this one must be a MainViewModel or the
        // cast throws.
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        AnalyticsRepository analyticsRepository = (AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        ResourceProvider resourceProvider = (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        return new AchievementsViewModel(analyticsRepository, resourceProvider, (SoftBrakingRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SoftBrakingRepository.class), null, null), mainViewModel);
    }
}
