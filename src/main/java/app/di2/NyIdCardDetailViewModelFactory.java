package app.di2;

import app.di.ServiceModule;
import app.idcard.newyork.IdCardDetailViewModel;
import app.main.MainViewModel;
import app.policies.PoliciesRepository;
import app.remoteconfig.LandingDataSource;

import analytics.AnalyticsRepository;

import cn.ParametersHolder;

import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcard.newyork.NyIdCardDetailDisplayStyle;

import fn.Scope;

import pl.b0_2;

import yi.Function2;

import zi.Lambda;
import zi.Reflection;

/**
 * Builds the view model for the New York ID card detail screen from a scope and its parameters.
 */
public final class NyIdCardDetailViewModelFactory extends Lambda implements Function2 {
    public final static NyIdCardDetailViewModelFactory INSTANCE =
            new NyIdCardDetailViewModelFactory();

    public NyIdCardDetailViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scoped, Object parameters) {
        Scope viewModel = (Scope) scoped;
        ParametersHolder holder = (ParametersHolder) parameters;
        // Parameter 0 must be the parent MainViewModel; the cast fails if another type is passed
        // first.
        MainViewModel parent = (MainViewModel) com.amazonaws.services.s3.internal.crypto.a_2.a(viewModel,
                "$this$viewModel", holder, "<name for destructuring parameter 0>", MainViewModel.class, 0);
        // Parameters are read by position, so callers must supply parent, policy id, display style
        // and deep link in that exact order.
        String policyId = holder.a(1, Reflection.a(String.class));
        NyIdCardDetailDisplayStyle displayStyle = holder.a(2,
                Reflection.a(NyIdCardDetailDisplayStyle.class));
        DeepLink deepLink = holder.a(3, Reflection.a(DeepLink.class));
        PoliciesRepository policiesRepository = viewModel.a(Reflection.a(PoliciesRepository.class),
                null, null);
        // The dispatcher is looked up under the IO qualifier, so an unqualified dispatcher binding
        // would not be used here.
        b0_2 dispatcher =
                viewModel.a(Reflection.a(b0_2.class), ServiceModule.ioDispatcherQualifier, null);
        AnalyticsRepository analyticsRepository =
                viewModel.a(Reflection.a(AnalyticsRepository.class), null, null);
        LandingDataSource landingDataSource =
                viewModel.a(Reflection.a(LandingDataSource.class), null, null);
        // Constructor argument order differs from parameter order; keep each value in its own slot
        // when editing.
        return new IdCardDetailViewModel(displayStyle, policiesRepository, dispatcher,
                analyticsRepository, policyId, landingDataSource, deepLink, parent);
    }
}
