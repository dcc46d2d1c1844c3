/*
 * Handles the FAQ menu button: the click is always tracked, but navigation to the targeted FAQ
 * URLs happens only when the view model's faqUrls is set.
 */
package app.settings.ui;

import app.command.NavigateTargetedAppUrl;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FaqMenuClickAction extends Lambda<Object> implements Function0<Object> {
    public final SettingsViewModel this$0;

    public FaqMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        SettingsViewModel.trackMenuClick(this.this$0, MenuElement.MENU_FAQ_BUTTON);
        SettingsViewModel viewModel = this.this$0;
        TargetedUrls urls = viewModel.faqUrls;
        // faqUrls is a mutable field that may be null; in that case the tap is logged and no
        // command is posted.
        if (urls != null) {
            viewModel.commands.setValue(new NavigateTargetedAppUrl(urls));
        }
        return Unit.INSTANCE;
    }
}
