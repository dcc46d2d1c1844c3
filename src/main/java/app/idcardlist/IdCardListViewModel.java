/*
 * View model for the ID card list screen. The constructor checks its dependencies for null,
 * derives isAuthenticated from the display style, fills timestampText from the current policy id,
 * starts the disclaimer empty and hidden, builds a toolbar header whose up button reports a
 * BACK_BUTTON click and posts NavigateBack, then sets ready. refreshDisclaimer launches list
 * generation in the view model scope and refills the timestamp and disclaimer text. Navigation
 * goes out through the commands field of the parent class.
 */
package app.idcardlist;

import androidx.databinding.ObservableField;

import app.main.MainViewModel;

import app.policies.PoliciesRepository;

import app.resources.ResourceProvider;

import app.spans.Visibility;

import app.tracking2.IdCardListButton;

import app.command.NavigateBack;

import analytics.AnalyticsRepository;

import analytics.AnalyticsScreen;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.deeplink.DeepLink;
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import ui.model.Header;

import ui.model.UpButton;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

public final class IdCardListViewModel extends SharedStateViewModel {
    public final DeepLink deepLink;
    public final IdCardListDisplayStyle displayStyle;
    public final ObservableField<Visibility> disclaimerVisibility;
    public final CoroutineDispatcher ioDispatcher;
    public final ObservableField<Boolean> isAuthenticated;
    public final ObservableField<String> timestampText;
    public final ObservableField<CharSequence> disclaimer;
    /**
     * Set true as the last constructor step, after every observable field and the toolbar exist.
     */
    public boolean ready;
    public final Header toolbarState;
    public final ResourceProvider resourceClient;
    public final PoliciesRepository policiesRepo;
    public final AnalyticsRepository analyticsRepo;
    /**
     * Starts as VISIBLE; getSpinnerState returns it as the spinner state.
     */
    public Visibility visibility;

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.ID_CARD_LIST_SCREEN;
    }

    @Override
    public Visibility getSpinnerState() {
        return this.visibility;
    }

    public IdCardListViewModel(DeepLink deepLink, IdCardListDisplayStyle idCardListDisplayStyle, PoliciesRepository policiesRepository, CoroutineDispatcher coroutineDispatcher, AnalyticsRepository analyticsRepository, ResourceProvider resourceProvider, MainViewModel mainViewModel) {
        super(mainViewModel);
        Intrinsics.checkNotNullParameter(idCardListDisplayStyle, "displayStyle");
        Intrinsics.checkNotNullParameter(policiesRepository, "policiesRepo");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.deepLink = deepLink;
        this.displayStyle = idCardListDisplayStyle;
        this.policiesRepo = policiesRepository;
        this.ioDispatcher = coroutineDispatcher;
        this.analyticsRepo = analyticsRepository;
        this.resourceClient = resourceProvider;
        this.visibility = Visibility.VISIBLE;
        this.disclaimer = new ObservableField<>("");
        // Read once from the display style; refreshDisclaimer consults the style again rather than
        // this field.
        this.isAuthenticated = new ObservableField<>(Boolean.valueOf(idCardListDisplayStyle.isUserAuthenticated()));
        // formatTimestamp reads resourceClient and policiesRepo, so both must already be assigned,
        // which happens above.
        this.timestampText = new ObservableField<>(formatTimestamp());
        this.disclaimerVisibility = new ObservableField<>(Visibility.GONE);
        // toolbar back button: tracks the click and navigates back
        final class BackButtonAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                IdCardListViewModel idCardListViewModel = IdCardListViewModel.this;
                idCardListViewModel.analyticsRepo.trackClickEvent(IdCardListButton.BACK_BUTTON, AnalyticsScreen.ID_CARD_LIST_SCREEN);
                idCardListViewModel.commands.setValue(NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            }

            public BackButtonAction() {
                super(0);
            }
        }
        this.toolbarState = new Header(R.string.id_card_list_title, new UpButton(new BackButtonAction()), null, null, 28);
        this.ready = true;
    }

    @Override
    public void onScreenVisible() {
        // Each time the screen becomes visible, the spinner state is taken from the display
        // style's bottom navigation visibility rather than from loading progress.
        setSpinnerState(this.displayStyle.getBottomNavVisibility());
    }

    public final String formatTimestamp() {
        // Formats the timestamp string with the current policy id as its argument; the text
        // refreshes only when the constructor or refreshDisclaimer calls this.
        return this.resourceClient.getString(R.string.id_card_disclaimer_timestamp, this.policiesRepo.getCurrentPolicyId());
    }

    public final void refreshDisclaimer() {
        // Launches generateIdCardListItems on the view model scope with the empty context, so it
        // runs on the scope's own dispatcher and is cancelled along with the view model. The
        // timestamp and disclaimer below are set without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GenerateIdCardListItemsCoroutineKt.generateIdCardListItems(this, continuation));
        this.timestampText.set(formatTimestamp());
        // Authenticated users get the HTML disclaimer through getHtmlString; everyone else gets
        // the plain unauthenticated string.
        boolean userAuthenticated = this.displayStyle.isUserAuthenticated();
        CharSequence charSequence;
        if (userAuthenticated) {
            charSequence = this.resourceClient.getHtmlString(R.string.id_card_disclaimer_authenticated);
        } else {
            if (userAuthenticated) {
                throw new NoWhenBranchMatchedException();
            }
            charSequence = this.resourceClient.getString(R.string.id_card_list_disclaimer_unauthenticated);
        }
        // Setting the field notifies bound views; disclaimerVisibility is left unchanged.
        this.disclaimer.set(charSequence);
    }
}
