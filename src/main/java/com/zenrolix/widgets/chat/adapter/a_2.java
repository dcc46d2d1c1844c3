/*
 * Handles clicks for several views with one listener: the constructor records a target, a payload
 * and a kind, and onClick casts the target and payload to the types that kind expects and runs
 * that kind's action. Kind 0 hands the click to the chat adapter, kind 1 fires a badge's close
 * callback and dismisses a dialog, and any other kind tracks an acknowledgement click and
 * dismisses a popup.
 */
package com.zenrolix.widgets.chat.adapter;

import android.view.View;

import androidx.appcompat.app.b_2;

import analytics.AnalyticsScreen;
import app.badge.BadgeState;
import app.oblavik.ActivationViewModel;
import app.tracking2.HelpElement;

import com.zenrolix.widgets.chat.model.history.VisitorAttachmentItem;
import com.heapanalytics.android.internal.HeapInternal;
import com.calnoto.bridetia.presentation.achievements.RTAchievementsFragment;
import com.calnoto.bridetia.presentation.login.RTActivationFragment;

import dialog.DialogHandle;

import java.util.Objects;

import n3.f_2;

/**
 * Shared click listener; {@code kind} selects which handler runs for the given target and payload.
 */
public final class a_2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0 and 1 falls to the default branch,
     * so a kind that does not match the target and payload types makes the casts throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public a_2(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Forwards the adapter, the attachment item and the clicked view to the adapter's
                // static handler.
                ChatAdapter.c((ChatAdapter) this.target, (VisitorAttachmentItem) this.payload, view);
                return;
            }
            case 1: {
                BadgeState.DrivingBadge badge = (BadgeState.DrivingBadge) this.target;
                DialogHandle dialog = (b_2) this.payload;
                int defaultMode = RTAchievementsFragment.DEFAULT_MODE;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                f_2.f(badge, "$badge");
                f_2.f(dialog, "$dialog");
                badge.closeAnalyticsCallback.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                RTActivationFragment fragment = (RTActivationFragment) this.target;
                DialogHandle popup = (b_2) this.payload;
                int defaultArg = RTActivationFragment.DEFAULT_ARG;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                f_2.f(fragment, "this$0");
                f_2.f(popup, "$popup");
                ActivationViewModel viewModel = fragment.getViewModel();
                HelpElement elemId = HelpElement.OK_GOT_IT_BUTTON;
                // Throws NullPointerException if the fragment has no view model, before any event
                // is tracked or the popup dismissed.
                Objects.requireNonNull(viewModel);
                f_2.f(elemId, "elemId");
                viewModel.analyticsRepo.trackClickEvent(elemId, AnalyticsScreen.RT_WHERE_TO_FIND_MY_ACTIVATION_CODE_SCREEN);
                popup.dismiss();
                return;
            }
        }
    }
}
