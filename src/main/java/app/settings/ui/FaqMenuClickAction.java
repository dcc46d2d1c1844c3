package app.settings.ui;

import com.zenrolix.widgets.chat.c0_2;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.tracking2.MenuElement;

import mi.Unit;

import yi.Function0;

import zi.Lambda;

/**
 * Handles a tap on the FAQ menu entry.
 */
public final class FaqMenuClickAction extends Lambda implements Function0 {
    public final SettingsViewModel this$0;

    public FaqMenuClickAction(SettingsViewModel settingsViewModel) {
        super(0);
        this.this$0 = settingsViewModel;
    }

    @Override
    public Object invoke() {
        // The click is tracked even when no FAQ URLs are set and nothing opens.
        SettingsViewModel.trackMenuClick(this.this$0, MenuElement.MENU_FAQ_BUTTON);
        SettingsViewModel viewModel = this.this$0;
        TargetedUrls urls = viewModel.faqUrls;
        if (urls != null) {
            c0_2.a(urls, viewModel.stateHolder);
        }
        return Unit.INSTANCE;
    }
}
