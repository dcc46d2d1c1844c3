/*
 * Backs the billing screen. Construction starts two coroutines in the view-model scope, one
 * through fetchRemoteConfigUrls and one through fetchResourceSummary, each given this instance,
 * and then builds the title header on the inherited commands stream. The click lambdas in this
 * package read editPaymentUrl and transactionHistoryUrl and post navigation commands, so taps only
 * record analytics while those fields are null. As cards scroll into view, reportScroll sends each
 * visible card's heap event value to analytics under the billing screen.
 */
package app.billing;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.cards.CardContent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;


import ui.model.Header;

import java.util.List;


import app.main.MainViewModel;

import kotlin.ranges.IntRange;

import app.remoteconfig.LandingDataSource;

import app.resources.ResourceProvider;

import ui.scroll.ScrollEventSink;

import settingsbutton.SettingsButtonFactory;

import app.remoteconfig.model.SummaryRepository;

import app.tracking2.BillingScreen;
import app.tracking2.ValueGroup;

import app.spans.Visibility;

public final class BillingViewModel extends SharedStateViewModel implements ScrollEventSink {
    public final AnalyticsRepository analyticsRepo;
    public final BillingRepository billingCardsResources;
    /**
     * Read by EditPaymentClick; while null, that click records analytics but posts no navigation.
     */
    public TargetedUrls editPaymentUrl;
    public final Header header;
    /**
     * Starts as the empty list. reportScroll indexes into it directly, so reported ranges must
     * stay inside its current size or get throws.
     */
    public List<? extends CardContent> items;
    public final LandingDataSource remoteConfigRepo;
    public final ResourceProvider resourceClient;
    public final SummaryRepository resourcesSummaryRepo;
    /**
     * Returned by getSpinnerState and set to VISIBLE at construction.
     */
    public Visibility state;
    public TargetedUrls transactionHistoryUrl;

    @Override
    public final void reportScroll(IntRange serverErrorRange) {
        // Walks the inclusive range first..last, and sends nothing when first is negative or first
        // is past last. For example, 2..4 visits items 2, 3 and 4 and skips any whose heap event
        // value is null.
        int index = serverErrorRange.getFirst();
        if (index >= 0) {
            int last = serverErrorRange.getLast();
            if (index <= last) {
                while (true) {
                    ValueGroup heapEventValue = this.items.get(index).getHeapEventValue();
                    if (heapEventValue != null) {
                        this.analyticsRepo.trackCustomEvent(BillingScreen.BILLING_SCREEN, heapEventValue);
                    }
                    // Checking for the end before incrementing stops on last without stepping the
                    // index past it.
                    if (index == last) {
                        return;
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public final Visibility getSpinnerState() {
        return this.state;
    }

    @Override
    public final AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.BILLING_SCREEN;
    }

    @Override
    public final void onScreenVisible() {
        setSpinnerState(Visibility.VISIBLE);
    }

    public BillingViewModel(LandingDataSource landingDataSource, SummaryRepository summaryRepository, MainViewModel mainViewModel, AnalyticsRepository analyticsRepository, SettingsButtonFactory sharedHeaderBuilder, ResourceProvider resourceProvider, BillingRepository division) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(landingDataSource, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(summaryRepository, "resourcesSummaryRepo");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(sharedHeaderBuilder, "sharedHeaderBuilder");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        Intrinsics.checkNotNullParameter(division, "billingCardsResources");
        this.remoteConfigRepo = landingDataSource;
        this.resourcesSummaryRepo = summaryRepository;
        this.analyticsRepo = analyticsRepository;
        this.resourceClient = resourceProvider;
        this.billingCardsResources = division;
        // The spinner starts visible and the card list starts empty until cards are supplied.
        this.state = Visibility.VISIBLE;
        this.items = EmptyList.INSTANCE;
        // Both launches start at once and run concurrently. This code enforces no order between
        // the two fetches finishing.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchRemoteConfigUrlsKt.fetchRemoteConfigUrls(this, continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchResourceSummaryKt.fetchResourceSummary(this, continuation));
        // Uses the inherited commands stream, which exists because super() has already run, and
        // tags the header with the billing AnalyticsScreen value.
        this.header = sharedHeaderBuilder.createButton(R.string.all_billing_title, this.commands, AnalyticsScreen.BILLING_SCREEN);
    }
}
