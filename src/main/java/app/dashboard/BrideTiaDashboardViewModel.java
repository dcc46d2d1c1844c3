/*
 * Passes every dependency to the shared registration base, then rejects null references. It also
 * keeps the user state store in a field of its own. The null checks run only after the superclass
 * constructor returns, so the base receives the arguments before they are checked.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsRepository;

import app.auth.state.RtUserStateStore;

import deeplink2.DeepLinkNavigator;

import app.login.LoginRepo;

import app.main.MainViewModel;


import app.policies.PoliciesRepository;

import app.prefs.PreferencesRepository;

import app.registration.list.RegistrationItem;

import app.remoteconfig.LandingDataSource;

import app.resources.ResourceProvider;

import app.remoteconfig.model.SummaryRepository;

/**
 * Registration view model for the BrideTia dashboard; it keeps the state store and builds no
 * summary row.
 */
public final class BrideTiaDashboardViewModel extends BaseRegistrationViewModel {
    /**
     * Refers to the same store instance handed to the superclass. It is set once, after the null
     * checks pass.
     */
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
        // The superclass takes the same eleven values in a different order from this constructor's
        // parameters. When adding or moving a parameter, keep each position matched: analytics
        // first, then policies, state store, resources, landing source, summary, preferences, deep
        // link, main view model, login and the flag.
        super(analyticsRepo, policiesRepo, rtUserStateRepo, resourceClient, remoteConfigRepo,
                resourceSummaryRepo, sharedPreferencesRepo, deepLinkEnabler, mainViewModel,
                loginRepo, fallbackToDefaultContent);
        // Ten reference parameters are checked, and the boolean needs none. checkNotNullParameter
        // throws a NullPointerException naming the parameter when a value is null.
        Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(sharedPreferencesRepo, "sharedPreferencesRepo");
        Intrinsics.checkNotNullParameter(rtUserStateRepo, "rtUserStateRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(policiesRepo, "policiesRepo");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceSummaryRepo, "resourceSummaryRepo");
        Intrinsics.checkNotNullParameter(deepLinkEnabler, "deepLinkEnabler");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(loginRepo, "loginRepo");
        this.rtUserState = rtUserStateRepo;
    }

    /**
     * Any caller of the base type that reads this row from this subclass gets null.
     */
    @Override
    public RegistrationItem.QuickAccessItem.RowItem buildSummaryItem() {
        return null;
    }
}
