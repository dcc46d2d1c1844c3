/*
 * Backs the insured-selection screen: it builds list states from the telematics repository,
 * publishes them through the inherited commands, and remembers the chosen operator id. A selection
 * goes from an InsuredItem's listener into selectedOperatorId and isInsuredSelected, then back
 * through updateInsuredsList so the chosen row is marked. The constructor starts three jobs in
 * viewModelScope: two handler coroutines and a remote config subscription that fills targetedUrls.
 * Clicks and the screen id are reported to analytics under the insureds screen.
 */
package app.bridetia.insureds;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import androidx.databinding.ObservableBoolean;


import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.RemoteConfig;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;


import kotlinx.coroutines.flow.Flow;

import app.graphql.queries.ValidateBrideTiaQuery;

import java.util.ArrayList;
import java.util.List;


import app.main.MainViewModel;

import ui.model.Header;

import app.remoteconfig.LandingDataSource;

import kotlin.jvm.internal.Intrinsics;

import app.spans.Visibility;

import app.bridetia.telematics.ActivationRepository;
import app.bridetia.telematics.BrideTiaRepository;

import app.tracking2.ActivationButton;

import app.auth.state.RtUserStateStore;

/**
 * Screen state for choosing an insured during BrideTia activation.
 */
public final class RTInsuredsViewModel extends SharedStateViewModel {
    public boolean isLoading;
    /**
     * Written by RemoteConfigSubscriber on each remote config emission; it is null before the
     * first one.
     */
    public TargetedUrls targetedUrls;
    public final AnalyticsRepository analyticsRepo;
    public final LandingDataSource remoteConfigRepo;
    public final ActivationRepository rtActivationRepo;
    public final RtUserStateStore rtUserStateRepo;
    public final BrideTiaRepository rtTelematicsRepo;
    public final Header header;
    /**
     * Operator id of the chosen insured. It starts empty, so at first no row is marked unless its
     * operator id is also empty.
     */
    public String selectedOperatorId;
    public final ObservableBoolean isInsuredSelected;
    /**
     * Holds the repository's policy number, read once during construction.
     */
    public final String currentOperatorId;
    /**
     * A single listener shared by every InsuredItem that updateInsuredsList builds.
     */
    public final OnInsuredSelectedListener insuredSelectedListener;

    public RTInsuredsViewModel(AnalyticsRepository analyticsRepo, LandingDataSource remoteConfigRepo,
            ActivationRepository rtActivationRepo, RtUserStateStore rtUserStateRepo,
            BrideTiaRepository rtTelematicsRepo, MainViewModel mainViewModel) {
        super(mainViewModel);
        this.analyticsRepo = analyticsRepo;
        this.remoteConfigRepo = remoteConfigRepo;
        this.rtActivationRepo = rtActivationRepo;
        this.rtUserStateRepo = rtUserStateRepo;
        this.rtTelematicsRepo = rtTelematicsRepo;
        header = new Header(R.string.rt_activation_insured_list_nav_title, null, null, null, 30);
        selectedOperatorId = "";
        isInsuredSelected = new ObservableBoolean(false);
        currentOperatorId = rtTelematicsRepo.getPolicyNumber();
        insuredSelectedListener = new OnInsuredSelectedListener() {
            @Override
            public void onInsuredSelected(String operatorId) {
                RTInsuredsViewModel viewModel = RTInsuredsViewModel.this;
                // The id is stored before the rebuild so that the new list marks this row as
                // selected.
                viewModel.selectedOperatorId = operatorId;
                viewModel.isInsuredSelected.set(true);
                viewModel.updateInsuredsList();
            }
        };
        // All fields are assigned above before these jobs launch. viewModelScope dispatches
        // immediately on the main thread, so a job may start running inside this constructor. Each
        // job is cancelled with the scope when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscribeRtUserStateHandler(this));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscribeValidateErrorHandler(this));
        Flow<RemoteConfig> remoteConfig = remoteConfigRepo.getRemoteConfig();
        // This is a template instance with no continuation. onEach invokes it for each config, and
        // each invocation creates a fresh copy that holds that config.
        RemoteConfigSubscriber subscriber = new RemoteConfigSubscriber(this, null);
        FlowKt.launchIn(FlowKt.onEach(remoteConfig, subscriber), ViewModelKt.getViewModelScope(this));
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.RT_ACTIVATION_INSUREDS_SCREEN;
    }

    @Override
    public void onScreenVisible() {
        // Hides the spinner every time the screen becomes visible.
        setSpinnerState(Visibility.GONE);
    }

    // Rebuilds the insured list, marking the selected operator, and publishes the resulting state
    public final void updateInsuredsList() {
        // Example: entries [Ann with id "1", null, an entry with no name] and a selection of "1"
        // give [item(Ann, "1", true), null, null]. After filterNotNull one item remains, so an
        // InsuredsListState is published.
        Iterable insureds = rtTelematicsRepo.getDriveEvents();
        List list = null;
        ArrayList items;
        if (insureds != null) {
            // The list is presized to the source's size when the source is a Collection, otherwise
            // to 10.
            items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(insureds, 10));
            for (ValidateBrideTiaQuery.InsuredList insured : (Iterable<ValidateBrideTiaQuery.InsuredList>) insureds) {
                String name;
                InsuredListItem.InsuredItem item;
                // Entries that are null or have no full name become null placeholders, which
                // filterNotNull removes below.
                if (insured != null && (name = insured.fullName) != null) {
                    String operatorId;
                    item = new InsuredListItem.InsuredItem(name, operatorId = insured.operatorId,
                            Intrinsics.areEqual(selectedOperatorId, operatorId), insuredSelectedListener);
                } else {
                    item = null;
                }
                items.add(item);
            }
        } else {
            items = null;
        }
        if (items != null) {
            list = CollectionsKt.filterNotNull(items);
        }
        // A null source and a source whose entries were all skipped both end in the empty state.
        if (list == null || list.isEmpty()) {
            commands.setValue(EmptyInsuredsState.INSTANCE);
        } else {
            commands.setValue(new InsuredsListState(list));
        }
    }

    /** Runs a job of this screen (the activate button's OnActivateHandler) in the view model scope. */
    public final kotlinx.coroutines.Job launch(kotlin.jvm.functions.Function2 block) {
        // Uses the same scope and start mode as the constructor's jobs; the returned Job can be
        // used to cancel the block.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public final void trackClick(ActivationButton button) {
        // The click is always reported against the insureds screen, whichever button it is.
        analyticsRepo.trackClickEvent(button, AnalyticsScreen.RT_ACTIVATION_INSUREDS_SCREEN);
    }
}
