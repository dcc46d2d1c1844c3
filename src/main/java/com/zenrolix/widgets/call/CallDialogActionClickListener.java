/*
 * Handles a click on one of four dialog buttons, chosen by kind, using the two objects given at
 * construction. Kinds 0 and 1 delegate to CallView and Dialogs. Kind 2 runs a confirmation state's
 * onConfirm and then dismisses its bottom sheet. Any other kind records the tutorial's
 * later-button click, dismisses the dialog and finishes the tutorial.
 */
package com.zenrolix.widgets.call;

import android.view.View;

import com.zenrolix.widgets.view.DialogOfferType;
import com.zenrolix.widgets.view.Dialogs;
import com.heapanalytics.android.internal.HeapInternal;
import com.calnoto.bridetia.presentation.tutorial.TutorialFragment;

import app.tracking2.InviteElement;

import roadside.ConfirmationDialogState;

public final class CallDialogActionClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * The first argument is stored as third and the second as second, so each branch reads them in
     * that order.
     */
    public CallDialogActionClickListener(Object object, Object other, int kind) {
        this.kind = kind;
        this.third = object;
        this.second = other;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                TutorialFragment fragment = (TutorialFragment)this.third;
                f.j_2 dialog = (androidx.appcompat.app.b_2)this.second;
                int defaultPosition = TutorialFragment.DEFAULT_POSITION;
                // The click is passed to the capture hook before any handling, so it is recorded
                // even if a later step throws.
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                fragment.getViewModel().trackClick(InviteElement.DO_THIS_LATER_BUTTON);
                dialog.dismiss();
                // finishTutorial(true) runs only after the dialog has been dismissed.
                fragment.finishTutorial(true);
                break;
            }
            case 2: {
                ConfirmationDialogState state = (ConfirmationDialogState)this.third;
                f.j_2 dialog = (com.google.android.material.bottomsheet.a_2)this.second;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                // onConfirm runs before dismiss; if it throws, dismiss is not reached and the
                // sheet stays open.
                state.onConfirm.invoke();
                dialog.dismiss();
                break;
            }
            case 0: {
                CallView.onUpgradeOfferDeclined((CallView)this.third, (DialogOfferType)((Object)this.second), view);
                break;
            }
            case 1: {
                Dialogs.onDialogButtonClicked((androidx.appcompat.app.b_2)this.third, (View.OnClickListener)this.second, view);
            }
        }
    }
}
