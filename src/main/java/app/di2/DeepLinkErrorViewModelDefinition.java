package app.di2;

import analytics.AnalyticsRepository;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.activity.deeplink.DeepLinkErrorType;
import deeplink.DeepLinkErrorViewModel;
import functions.Function2;
import app.main.MainViewModel;
import parameters.ParametersHolder;
import runtime.Lambda;
import runtime.Reflection;
import scope.Scope;

/**
 * Builds DeepLinkErrorViewModel. Callers pass the MainViewModel at position 0, the DeepLink at
 * position 1 and the error type at position 2.
 */
public final class DeepLinkErrorViewModelDefinition extends Lambda implements Function2 {
    public static final DeepLinkErrorViewModelDefinition INSTANCE = new DeepLinkErrorViewModelDefinition();

    public DeepLinkErrorViewModelDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope viewModel = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        MainViewModel mainViewModel = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel, "$this$viewModel", it, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // The parameter positions are fixed. Swapping the DeepLink and the error type fails the
        // type check when the values are read.
        return new DeepLinkErrorViewModel((AnalyticsRepository) viewModel.get(Reflection.classOf(AnalyticsRepository.class), null, null), (DeepLink) it.elementAt(1, Reflection.classOf(DeepLink.class)), (DeepLinkErrorType) it.elementAt(2, Reflection.classOf(DeepLinkErrorType.class)), mainViewModel);
    }
}
