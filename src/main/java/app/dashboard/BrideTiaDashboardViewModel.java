package app.dashboard;

import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import deeplink2.DeepLinkNavigator;

import app.login.LoginRepo;

import app.main.MainViewModel;

import n3.f_2;

import app.policies.PoliciesRepository;

import preferences.PreferencesRepository;

import app.registration.list.RegistrationItem;

import app.remoteconfig.LandingDataSource;

import app.resources.ResourceProvider;

import app.remoteconfig.model.SummaryRepository;

/**
 * Registration view model for the BrideTia dashboard; it keeps the state store and builds no
 * summary row.
 */
public final class BrideTiaDashboardViewModel extends BaseRegistrationViewModel {
    public final RtUserStateStore rtUserState;

    public BrideTiaDashboardViewModel(
            LandingDataSource remoteConfigRepo,
            PreferencesRepository sharedPreferencesRepo,
            RtUserStateStore rtUserStateRepo,
            ResourceProvider resourceClient,
            PoliciesRepository policiesRepo,
            AnalyticsRepository analyticsRepo,
            SummaryRepository resourceSummaryRepo,
            DeepLinkNavigator deepLinkEnabler,
            MainViewModel mainViewModel,
            LoginRepo loginRepo,
            boolean fallbackToDefaultContent) {
        // The super call runs first because Java requires it. The null checks that follow
        // therefore run only after the base class already holds these references, and any null
        // still throws naming the argument.
        super(analyticsRepo, policiesRepo, rtUserStateRepo, resourceClient, remoteConfigRepo,
                resourceSummaryRepo, sharedPreferencesRepo, deepLinkEnabler, mainViewModel,
                loginRepo, fallbackToDefaultContent);
        f_2.f(remoteConfigRepo, "remoteConfigRepo");
        f_2.f(sharedPreferencesRepo, "sharedPreferencesRepo");
        f_2.f(rtUserStateRepo, "rtUserStateRepo");
        f_2.f(resourceClient, "resourceClient");
        f_2.f(policiesRepo, "policiesRepo");
        f_2.f(analyticsRepo, "analyticsRepo");
        f_2.f(resourceSummaryRepo, "resourceSummaryRepo");
        f_2.f(deepLinkEnabler, "deepLinkEnabler");
        f_2.f(mainViewModel, "mainViewModel");
        f_2.f(loginRepo, "loginRepo");
        // Keeps its own reference to the same store passed to the base class.
        this.rtUserState = rtUserStateRepo;
    }

    @Override
    public RegistrationItem.QuickAccessItem.RowItem buildSummaryItem() {
        // Returns null on purpose, so callers must handle a missing summary item.
        return null;
    }
}
