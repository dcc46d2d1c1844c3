/*
 * Describes the email-PDF button on the ID card screen: its label, the navigation command it
 * fires, the click event to track, and whether it shows. Every value is fixed at construction from
 * an optional card and a feature flag.
 */
package app.idcard.newyork;

import app.command.NavigateWithAction;
import app.command.SimpleCommand;
import app.spans.Visibility;
import app.tracking2.IdCardDetailButton;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.policyinformation.PoliciesData;

import contracts.ScreenDataSource;

import kotlin.text.StringsKt;

public final class EmailIdCardViewState implements ScreenDataSource {

    public final String policyNumber;

    public final int textResId;

    public final NavigateWithAction cardAction;

    public final IdCardDetailButton trackingEvent;

    public final Visibility visibility;

    public EmailIdCardViewState(PoliciesData.Policy.IdCard card, boolean shouldShowEmailPdfForNy) {
        String cardPolicyNumber;
        if (card != null) {
            cardPolicyNumber = card.getPolicyNumber();
        } else {
            cardPolicyNumber = null;
        }

        // A missing card or a missing number becomes ""; for example, " AB12 " becomes "AB12".
        this.policyNumber = StringsKt.trim(cardPolicyNumber == null ? "" : cardPolicyNumber).toString();
        this.textResId = R.string.all_email_pdf_version;
        this.trackingEvent = IdCardDetailButton.EMAIL_IDCARD_BUTTON_NY;
        boolean shouldShowEmailPdfButton = shouldShowEmailPdfForNy && card != null && card.getShouldDisplayDownloadBtn();
        // The command is built even when the button is hidden, with "" as the number if none was
        // found.
        this.cardAction = new NavigateWithAction(new EmailIdCardAction(this.policyNumber));

        // Example: the flag is true and the download is allowed, but the number is all spaces, so
        // it trims to "" and the button is GONE.
        this.visibility = shouldShowEmailPdfButton && !StringsKt.isBlank(this.policyNumber) ? Visibility.VISIBLE : Visibility.GONE;
    }

    @Override
    public int getText() { return this.textResId; }

    @Override
    public SimpleCommand getModel() { return this.cardAction; }

    @Override
    public IdCardDetailButton getAction() { return this.trackingEvent; }

    @Override
    public Visibility getStyle() { return this.visibility; }

}
