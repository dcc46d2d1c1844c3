/*
 * Koin provider lambda that builds an InfoViewModel. It takes two runtime parameters, the shared
 * MainViewModel and an InfoContent, plus AnalyticsRepository and BrideTiaRepository from the
 * scope.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.info.InfoViewModel;
import app.main.MainViewModel;
import app.bridetia.telematics.BrideTiaRepository;
import com.calnoto.consumer.presentation.shared.info.InfoContent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InfoViewModelDefinition extends Lambda implements Function2 {
    public static final InfoViewModelDefinition INSTANCE = new InfoViewModelDefinition();

    public InfoViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Parameters are read from the second argument, so this definition must be requested with
        // parameters in the order MainViewModel, then InfoContent.
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // the shared MainViewModel is passed as parameter 0
        MainViewModel mainViewModel = (MainViewModel) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // The InfoContent from index 1 becomes the first constructor argument, while the
        // MainViewModel from index 0 goes last.
        InfoViewModel infoViewModel = new InfoViewModel((InfoContent) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(InfoContent.class)), (AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (BrideTiaRepository) scope.get(Reflection.getOrCreateKotlinClass(BrideTiaRepository.class), null, null), mainViewModel);
        return infoViewModel;
    }
}
