package app.myprofile;

import com.zenrolix.widgets.chat.c0_2;
import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import app.tracking2.MenuElement;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Click handler for the change address menu row. The click is tracked first, and navigation
 * follows only if URLs are present.
 */
public final class ChangeAddressClickAction extends Lambda implements Function0 {

    public final MyProfileViewModel viewModel;

    public ChangeAddressClickAction(MyProfileViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.trackMenuClick(MenuElement.CHANGE_ADDRESS_BUTTON);

        TargetedUrls l = viewModel.changeAddressUrls;
        // Null until the remote config fetch fills it in, so an early tap does nothing beyond the
        // analytics event.
        if (l != null) {
            c0_2.a(l, viewModel.eventChannel);
        }
        return Unit.INSTANCE;
    }
}
