/*
 * Chooses the headline and body text for the incompatible-device screen. The choice depends on
 * whether the phone is flagged as the incompatible primary device, whether a drive is active, and
 * whether the user has a score repository with drive detection turned on. The constructor fills
 * the text at once when the score repository is already there. Otherwise it starts a coroutine in
 * the view-model scope, which is cancelled when the view model is cleared. updateContent writes
 * bodyText, headlineText and isPolicyholder for the view to bind to, and back presses and continue
 * both end in NavigateBack.
 */
package app.meltavik;

import androidx.databinding.ObservableField;

import app.command.NavigateBack;

import app.graphql.adapter.LibertyAccount;

import app.main.MainViewModel;

import app.resources.ResourceProvider;

import app.bridetia.telematics.BrideTiaRepository;

import app.talvatra.SessionStorage;

import app.spans.Visibility;

import analytics.AnalyticsRepository;

import analytics.AnalyticsScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;


import java.util.List;


import ui.model.Header;

public final class MeltaVikViewModel extends SharedStateViewModel {
    /**
     * Both texts stay empty until updateContent runs, so the screen shows blank text while the
     * score repository is still missing.
     */
    public final ObservableField<CharSequence> bodyText = new ObservableField<>("");
    public final ObservableField<CharSequence> headlineText = new ObservableField<>("");
    public final ResourceProvider resourceClient;
    public final BrideTiaRepository rtTelematicsRepo;
    public final SessionStorage rtSharedPreferencesRepo;
    public final Header toolbarState = new Header(R.string.rt_incompatible_device_title, null, null, null, 30);
    /**
     * After updateContent this is true exactly when a score repository exists and drive detection
     * is enabled, which every branch below keeps.
     */
    public final ObservableField<Boolean> isPolicyholder = new ObservableField<>(Boolean.FALSE);
    public final AnalyticsRepository analyticsRepo;
    /** The app's session, which tells whether the user came here signed in (the binding's continue button). */
    private final MainViewModel mainViewModel;

    public MeltaVikViewModel(AnalyticsRepository analyticsRepo, ResourceProvider resourceClient, BrideTiaRepository rtTelematicsRepo, SessionStorage rtSharedPreferencesRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        this.analyticsRepo = analyticsRepo;
        this.resourceClient = resourceClient;
        this.rtTelematicsRepo = rtTelematicsRepo;
        this.rtSharedPreferencesRepo = rtSharedPreferencesRepo;
        this.mainViewModel = mainViewModel;
        // With no score repository, the text is not filled here. The launched MeltaVikLogHelper
        // gets this view model to work with instead.
        if (rtTelematicsRepo.getScoreRepository() == null) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MeltaVikLogHelper(this, null));
        } else {
            updateContent();
        }
    }

    @Override
    public final AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.RT_INCOMPATIBLE_DEVICE_SCREEN;
    }

    @Override
    public final void onScreenVisible() {
        setSpinnerState(Visibility.GONE);
    }

    /**
     * Whether the user is signed in to the app: the continue button then goes back into the app,
     * otherwise (reached from activation by code, before any login) to the login screen.
     */
    public final boolean isLoggedIn() {
        return mainViewModel.isLoggedIn();
    }

    public final void onContinue() {
        // Only posts NavigateBack. It does not read isLoggedIn, so any login-dependent routing
        // happens wherever the command is handled.
        commands.setValue(NavigateBack.instance);
    }

    /**
     * Sets isPolicyholder, then the body text, then the headline, in one pass. It can be called
     * again to refresh, and each call overwrites all three.
     */
    public final void updateContent() {
        int bodyResId;
        CharSequence notPrimaryBody;
        CharSequence primaryBody;
        // Defaults to one driver, so a missing score summary or a missing operator list picks the
        // single-driver text.
        int driverCount = 1;
        if (this.rtSharedPreferencesRepo.getIncompatiblePrimaryDevice()) {
            // The null check comes first, so isDriveDetectionEnabled is only asked when a score
            // repository exists. The same order is used in every branch.
            if (this.rtTelematicsRepo.getScoreRepository() != null && this.rtTelematicsRepo.isDriveDetectionEnabled()) {
                this.isPolicyholder.set(Boolean.TRUE);
                LibertyAccount.Program scoreSummary = this.rtTelematicsRepo.getScoreSummary();
                if (scoreSummary != null) {
                    List<LibertyAccount.Operator2> list = scoreSummary.operators;
                    if (list != null) {
                        // An empty operator list gives 0, which still falls under 1 and picks the
                        // single-driver text.
                        driverCount = list.size();
                    }
                } else {
                    driverCount = 1;
                }
                // For example, a summary with 3 operators gives driverCount 3 and the multi-driver
                // text, while 1 operator gives the single-driver text.
                if (driverCount > 1) {
                    bodyResId = R.string.rt_incompatible_device_body_policyholder_on_multi_driver;
                } else {
                    bodyResId = R.string.rt_incompatible_device_body_policyholder_single_driver;
                }
                primaryBody = this.resourceClient.getString(bodyResId);
            } else if (this.rtTelematicsRepo.getScoreRepository() != null) {
                this.isPolicyholder.set(Boolean.FALSE);
                primaryBody = this.resourceClient.getString(R.string.rt_incompatible_device_body_listed_in_multi_driver);
            } else {
                this.isPolicyholder.set(Boolean.FALSE);
                primaryBody = this.resourceClient.getString(R.string.rt_incompatible_device_body_default);
            }
            this.bodyText.set(primaryBody);
            this.headlineText.set(this.resourceClient.getString(R.string.rt_incompatible_device_headline));
            // Returning here keeps the primary headline. Without it, the not-primary headline set
            // at the end would overwrite it.
            return;
        }
        // Off the primary device, an active drive picks the activated texts and no active drive
        // picks the not-activated texts, each split three ways by policyholder, listed or default.
        if (this.rtTelematicsRepo.isDriveActive()) {
            if (this.rtTelematicsRepo.getScoreRepository() != null && this.rtTelematicsRepo.isDriveDetectionEnabled()) {
                this.isPolicyholder.set(Boolean.TRUE);
                notPrimaryBody = this.resourceClient.getString(R.string.rt_incompatible_device_body_notprimary_activated_policyholder);
            } else if (this.rtTelematicsRepo.getScoreRepository() != null) {
                this.isPolicyholder.set(Boolean.FALSE);
                notPrimaryBody = this.resourceClient.getString(R.string.rt_incompatible_device_body_notprimary_activated_listed);
            } else {
                this.isPolicyholder.set(Boolean.FALSE);
                // This text is loaded with getHtmlString, while the activated policyholder and
                // listed texts use getString.
                notPrimaryBody = this.resourceClient.getHtmlString(R.string.rt_incompatible_device_body_notprimary_default);
            }
            this.bodyText.set(notPrimaryBody);
        } else {
            // This is the opposite of the policyholder test above. The else branch is the
            // policyholder case, and the inner check splits listed from default.
            if (this.rtTelematicsRepo.getScoreRepository() == null || !this.rtTelematicsRepo.isDriveDetectionEnabled()) {
                if (this.rtTelematicsRepo.getScoreRepository() != null) {
                    this.isPolicyholder.set(Boolean.FALSE);
                    bodyResId = R.string.rt_incompatible_device_body_notprimary_notactivated_listed;
                } else {
                    this.isPolicyholder.set(Boolean.FALSE);
                    bodyResId = R.string.rt_incompatible_device_body_notprimary_default;
                }
            } else {
                this.isPolicyholder.set(Boolean.TRUE);
                bodyResId = R.string.rt_incompatible_device_body_notprimary_notactivated_policyholder;
            }
            this.bodyText.set(this.resourceClient.getHtmlString(bodyResId));
        }
        // Both not-primary paths end here, so each of them gets the not-primary headline.
        this.headlineText.set(this.resourceClient.getString(R.string.rt_incompatible_device_notprimary_headline));
    }
}
