/*
 * Builds a DeepLinkErrorViewModel each time Koin resolves it. It combines an AnalyticsRepository
 * from the scope with three caller parameters: MainViewModel at index 0, the DeepLink at index 1
 * and the DeepLinkErrorType at index 2. ModuleDefinition registers INSTANCE as a factory for
 * DeepLinkErrorViewModel.
 */
package app.di2;

import analytics.AnalyticsRepository;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType;
import deeplink.DeepLinkErrorViewModel;
import kotlin.jvm.functions.Function2;
import app.main.MainViewModel;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DeepLinkErrorViewModelDefinition extends Lambda implements Function2 {
    public static final DeepLinkErrorViewModelDefinition INSTANCE = new DeepLinkErrorViewModelDefinition();

    public DeepLinkErrorViewModelDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        MainViewModel mainViewModel = (MainViewModel) it.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Arguments are evaluated left to right, so the scope lookup runs before parameters 1 and
        // 2 are read. MainViewModel, which is read first, is passed last.
        return new DeepLinkErrorViewModel((AnalyticsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (DeepLink) it.elementAt(1, Reflection.getOrCreateKotlinClass(DeepLink.class)), (DeepLinkErrorType) it.elementAt(2, Reflection.getOrCreateKotlinClass(DeepLinkErrorType.class)), mainViewModel);
    }
}
