/*
 * A Koin factory function that assembles an IdCardDetailViewModel. It reads four caller parameters
 * by position: the parent MainViewModel, a policy id string, a display style and a deep link. The
 * policies repository, the IO-qualified dispatcher, the analytics repository and the landing data
 * source are resolved from the scope. The values are then reordered into the IdCardDetailViewModel
 * constructor's argument order.
 */
package app.di2;

import app.di.ServiceModule;
import app.idcard.newyork.IdCardDetailViewModel;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.remoteconfig.LandingDataSource;

import analytics.AnalyticsRepository;

import org.koin.core.parameter.ParametersHolder;

import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import org.koin.core.scope.Scope;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NyIdCardDetailViewModelFactory extends Lambda implements Function2 {
    public final static NyIdCardDetailViewModelFactory INSTANCE =
            new NyIdCardDetailViewModelFactory();

    public NyIdCardDetailViewModelFactory() {
        // Arity 2 matches the (Scope, ParametersHolder) pair that Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        MainViewModel parent = (MainViewModel) holder.elementAt(0, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Index 1 is read as the String policy id, so callers must place it between the parent and
        // the display style. Positions are fixed and not matched by name.
        String policyId = holder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        NyIdCardDetailDisplayStyle displayStyle = holder.elementAt(2,
                Reflection.getOrCreateKotlinClass(NyIdCardDetailDisplayStyle.class));
        DeepLink deepLink = holder.elementAt(3, Reflection.getOrCreateKotlinClass(DeepLink.class));
        PoliciesRepository policiesRepository = viewModel.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class),
                null, null);
        // The qualifier selects the dispatcher registered under
        // ServiceModule.ioDispatcherQualifier instead of a default binding.
        CoroutineDispatcher dispatcher =
                viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null);
        AnalyticsRepository analyticsRepository =
                viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null);
        LandingDataSource landingDataSource =
                viewModel.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null);
        // Display style goes first and parent last, matching the constructor rather than the
        // parameter indices 2 and 0.
        return new IdCardDetailViewModel(displayStyle, policiesRepository, dispatcher,
                analyticsRepository, policyId, landingDataSource, deepLink, parent);
    }
}
