package termination;

import analytics.AnalyticsRepository;
import app.bridetia.telematics.BrideTiaRepository;
import app.main.MainViewModel;
import app.resources.ResourceProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin factory of RTTerminationViewModel (registered in app.viewmodels.AppModuleDefinition): the
 * screen's MainViewModel is parameter 0, as for the program's other screens.
 */
public final class RTTerminationViewModelFactory extends kotlin.jvm.internal.Lambda<Object> implements Function2<Object, Object, Object> {
    public static final RTTerminationViewModelFactory INSTANCE = new RTTerminationViewModelFactory();

    public RTTerminationViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope koin = (Scope) scope;
        MainViewModel mainViewModel = (MainViewModel) ((ParametersHolder) parametersHolder).elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        return new RTTerminationViewModel(
                (AnalyticsRepository) koin.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null),
                (ResourceProvider) koin.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
                (BrideTiaRepository) koin.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null),
                mainViewModel);
    }
}
