/*
 * Handles the FAQ menu row. It always records the click, then emits a NavigateTargetedAppUrl
 * command only when the view model holds FAQ URLs.
 */
package app.myaccount;

import app.tracking2.MenuElement;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FaqClickHandler extends Lambda<Unit> implements Function0<Unit> {
    public final MyAccountSettingsViewModel this$0;

    public FaqClickHandler(MyAccountSettingsViewModel myAccountSettingsViewModel) {
        super(0);
        this.this$0 = myAccountSettingsViewModel;
    }

    @Override
    public final Unit invoke() {
        MyAccountSettingsViewModel.trackMenuClick(this.this$0, MenuElement.MENU_FAQ_BUTTON);
        TargetedUrls targetedUrls = this.this$0.faqUrls;
        // While faqUrls is null the click is still tracked, but nothing opens.
        if (targetedUrls != null) {
            this.this$0.commands.setValue(new NavigateTargetedAppUrl(targetedUrls));
        }
        return Unit.INSTANCE;
    }
}
