/*
 * Builds the "email PDF" button entry for an ID card screen as a ScreenDataSource. It reads and
 * trims the card's policy number, fixes the label text and the tracking action, and wraps an
 * EmailIdCardAction for that number in a NavigateWithAction command. It also decides once whether
 * the button shows. All values are computed in the constructor, and the getters only return them.
 */
package app.idcard2;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.policyinformation.PoliciesData;

import app.command.NavigateWithAction;
import app.command.SimpleCommand;
import app.spans.Visibility;
import app.tracking2.IdCardDetailButton;
import kotlin.jvm.internal.Intrinsics;
import contracts.ScreenDataSource;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class EmailIdCardItem implements ScreenDataSource {
    public final IdCardDetailButton action;
    public final NavigateWithAction model;
    public final String policyNumber;
    public final Visibility style;
    public final int text;

    public EmailIdCardItem(PoliciesData.Policy.IdCard idCard, boolean isUserAuthenticated, boolean emailEnabled) {
        String str;
        if (idCard == null) {
            str = null;
        } else {
            str = idCard.getPolicyNumber();
        }
        // A missing card or missing number becomes "", so policyNumber is never null; for example
        // " 123 " becomes "123".
        this.policyNumber = StringsKt.trim(str == null ? "" : str).toString();
        this.text = R.string.all_email_pdf_version;
        this.action = IdCardDetailButton.EMAIL_IDCARD_BUTTON;
        String number = this.policyNumber;
        Intrinsics.checkNotNullParameter(number, "policyNumber");
        // The command is built even when the button ends up hidden, and its number may be empty.
        this.model = new NavigateWithAction(new EmailIdCardAction(number));
        // VISIBLE only when the user is authenticated, email is enabled, the card asks for the
        // download button and the trimmed number is not blank; a null card always gives GONE.
        this.style = (!isUserAuthenticated || !emailEnabled || !(idCard != null ? idCard.getShouldDisplayDownloadBtn() : false) || StringsKt.isBlank(this.policyNumber)) ? Visibility.GONE : Visibility.VISIBLE;
    }

    @Override // contracts.ScreenDataSource
    public IdCardDetailButton getAction() {
        return this.action;
    }

    @Override // contracts.ScreenDataSource
    public SimpleCommand getModel() {
        return this.model;
    }

    @Override // contracts.ScreenDataSource
    public Visibility getStyle() {
        return this.style;
    }

    @Override // contracts.ScreenDataSource
    public int getText() {
        return this.text;
    }
}
