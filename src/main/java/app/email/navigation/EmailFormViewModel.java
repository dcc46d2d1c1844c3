/*
 * Backs an email form screen: it holds the data-bound address text, a checkbox whose every change
 * is reported to analytics, a card message read once from resources, a label resource id and a
 * header whose up button posts a back-navigation command. The checkbox subclass reaches the
 * enclosing instance to log through the static click tracker, while trackCustomEvent reports send
 * results on the email channel. The spinner starts VISIBLE, and onScreenVisible hands GONE to the
 * inherited setSpinnerState. The policy number and documents repository are kept as passed in.
 */
package app.email.navigation;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableBoolean;

import analytics.AnalyticsRepository;
import analytics.AnalyticsScreen;

import app.activation.EmailDocumentsRepo;
import app.command.NavigateBack;
import app.main.MainViewModel;
import app.resources.ResourceProvider;
import app.spans.Visibility;
import app.tracking2.EmailChannel;
import app.tracking2.EmailFormElement;
import app.tracking2.EmailSendResult;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import ui.model.Header;
import ui.model.UpButton;

public final class EmailFormViewModel extends SharedStateViewModel {
    public final EmailDocumentsRepo emailDocumentsRepo;
    public final String policyNumber;
    public final AnalyticsRepository analyticsRepo;
    public final ResourceProvider resourceClient;
    /**
     * The only non-final field; getSpinnerState returns it, and the constructor starts it at
     * VISIBLE.
     */
    public Visibility visibility;
    /**
     * Starts as an empty string, not null.
     */
    public final ObservableField<String> emailAddressField;
    /**
     * Typed as the tracking subclass so that each set(...) from the bound view also fires an
     * analytics click.
     */
    public final CheckboxChangeListener checkboxState;
    public final String cardMessage;
    /**
     * Holds a string resource id, not resolved text.
     */
    public final ObservableInt allBlankLabel;
    public final Header pdfVersionItem;

    /**
     * Inner and non-static so it can reach the enclosing view model through
     * EmailFormViewModel.this.
     */
    public final class CheckboxChangeListener extends ObservableBoolean {
        public CheckboxChangeListener(boolean z3) {
            super(z3);
        }

        // Stores the new value, notifies observers and tracks every toggle
        @Override
        public void set(boolean z3) {
            // ObservableBoolean only notifies observers when the value differs, but the tracking
            // below runs on every call, so setting the same value twice logs two clicks.
            super.set(z3);
            // true maps to CHECKBOX_SELECTED and false to CHECKBOX_UNSELECTED.
            if (z3) {
                EmailFormViewModel.trackCheckboxClick(EmailFormViewModel.this, EmailFormElement.CHECKBOX_SELECTED);
            } else if (!z3) {
                EmailFormViewModel.trackCheckboxClick(EmailFormViewModel.this, EmailFormElement.CHECKBOX_UNSELECTED);
            }
        }
    }

    public EmailFormViewModel(EmailDocumentsRepo emailDocumentsRepo, String policyNumber, AnalyticsRepository analyticsRepo, ResourceProvider resourceClient, MainViewModel mainViewModel) {
        super(mainViewModel);
        // After the base constructor runs, each argument is null-checked before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(emailDocumentsRepo, "emailDocumentsRepo");
        Intrinsics.checkNotNullParameter(policyNumber, "policyNumber");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.emailDocumentsRepo = emailDocumentsRepo;
        this.policyNumber = policyNumber;
        this.analyticsRepo = analyticsRepo;
        this.resourceClient = resourceClient;
        this.visibility = Visibility.VISIBLE;
        this.emailAddressField = new ObservableField<>("");
        this.checkboxState = new CheckboxChangeListener(false);
        // Resolved once here, so the message stays fixed for this instance's lifetime.
        this.cardMessage = resourceClient.getString(R.string.email_id_id_card_message);
        this.allBlankLabel = new ObservableInt(R.string.all_blank);
        // The up button's lambda posts NavigateBack to the shared commands stream and returns
        // Unit, as the Kotlin function type requires.
        this.pdfVersionItem = new Header(R.string.all_email_pdf_version, new UpButton(() -> {
            commands.setValue(NavigateBack.INSTANCE);
            return Unit.INSTANCE;
        }), null, null, 28);
    }

    /**
     * Static with the instance passed in, so the inner checkbox class can call it; every form
     * click is attributed to EMAIL_FORM_SCREEN.
     */
    public static final void trackCheckboxClick(EmailFormViewModel viewModel, EmailFormElement emailFormElement) {
        viewModel.analyticsRepo.trackClickEvent(emailFormElement, AnalyticsScreen.EMAIL_FORM_SCREEN);
    }

    /**
     * Reports a send outcome, always on the EMAIL channel.
     */
    public final void trackCustomEvent(EmailSendResult emailSendResult) {
        this.analyticsRepo.trackCustomEvent(EmailChannel.EMAIL, emailSendResult);
    }

    @Override
    public AnalyticsScreen getScreenStatus() {
        return AnalyticsScreen.EMAIL_FORM_SCREEN;
    }

    @Override
    public Visibility getSpinnerState() {
        return this.visibility;
    }

    @Override
    public void onScreenVisible() {
        // Hides the spinner once the screen is showing.
        setSpinnerState(Visibility.GONE);
    }
}
