/*
 * Dispatches a click to one of five handlers chosen by kind, passing the two objects given at
 * construction and the clicked view. Kinds 0 to 3 forward to static handlers for upgrade offers,
 * attachment popup items, operator image items and survey scale options. Any other kind records an
 * invite-button click for the tutorial and dismisses its dialog.
 */
package com.zenrolix.widgets.call;

import android.view.View;
import android.widget.PopupWindow;

import com.zenrolix.widgets.chat.AttachmentPopup;
import com.zenrolix.widgets.chat.adapter.ChatAdapter;
import com.zenrolix.widgets.chat.adapter.holder.imageattachment.OperatorImageAttachmentViewHolder;
import com.zenrolix.widgets.chat.model.history.OperatorAttachmentItem;
import com.zenrolix.widgets.survey.SurveyAdapter;
import com.zenrolix.widgets.view.DialogOfferType;
import com.zenrolix.widgets.view.button.GliaSurveyOptionButton;
import com.heapanalytics.android.internal.HeapInternal;
import com.calnoto.bridetia.presentation.tutorial.TutorialFragment;

import app.tracking2.InviteElement;

public final class CallDialogClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * The first argument becomes third and the second becomes second, and each kind casts them to
     * its own types; for example, kind 1 needs a PopupWindow and an AttachmentPopup.Callback.
     */
    public CallDialogClickListener(Object object, Object other, int kind) {
        this.kind = kind;
        this.third = object;
        this.second = other;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            default: {
                TutorialFragment fragment = (TutorialFragment)this.third;
                f.j_2 dialog = (androidx.appcompat.app.b_2)this.second;
                int defaultPosition = TutorialFragment.DEFAULT_POSITION;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                fragment.getViewModel().trackClick(InviteElement.INVITE_BUTTON);
                // This path only dismisses the dialog and does not call finishTutorial.
                dialog.dismiss();
                break;
            }
            case 3: {
                SurveyAdapter.ScaleQuestionViewHolder.onOptionClicked((SurveyAdapter.ScaleQuestionViewHolder)this.third, (GliaSurveyOptionButton)this.second, v);
                break;
            }
            case 2: {
                OperatorImageAttachmentViewHolder.onImageClicked((ChatAdapter.OnImageItemClickListener)this.third, (OperatorAttachmentItem)this.second, v);
                break;
            }
            case 1: {
                AttachmentPopup.onItemClicked((PopupWindow)this.third, (AttachmentPopup.Callback)((Object)this.second), v);
                break;
            }
            case 0: {
                // Kind 0 is the last case, so control leaves the switch without a break.
                CallView.onUpgradeOfferAccepted((CallView)this.third, (DialogOfferType)((Object)this.second), v);
            }
        }
    }
}
