/*
 * Keeps the confirmation screen's selected vote in step with its face button toggle group: on
 * every check change it reads the group's checked button and stores the matching VoteOption on the
 * fragment's view model.
 */
package app.emailconfirmation;

import app.binding.ToggleGroupBinding;
import app.tracking2.VoteOption;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.presentation.emailidconfirmation.EmailIdConfirmationFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VoteToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ToggleGroupBinding binding;
    public final EmailIdConfirmationFragment fragment;

    public VoteToggleListener(ToggleGroupBinding binding, EmailIdConfirmationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        final ToggleGroupBinding binding = this.binding;
        final EmailIdConfirmationFragment fragment = this.fragment;
        int i2 = EmailIdConfirmationFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Uses the group's current checked id rather than the callback's id and flag, so an
        // uncheck that leaves nothing checked yields -1.
        int checkedButtonId = binding.buttonGroup.getCheckedButtonId();
        EmailIdConfirmationViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        VoteOption vote;
        if (checkedButtonId == R.id.happyFaceButton) {
            vote = VoteOption.HAPPY_VOTE;
        } else if (checkedButtonId == R.id.neutralFaceButton) {
            vote = VoteOption.NEUTRAL_VOTE;
        } else if (checkedButtonId == R.id.sadFaceButton) {
            vote = VoteOption.SAD_VOTE;
        } else if (checkedButtonId != -1) {
            throw new IllegalStateException(("Button with ID " + checkedButtonId + " is not handled").toString());
        } else {
            vote = VoteOption.NO_VOTE;
        }
        // Overwrites any earlier vote.
        viewModel.selectedVote = vote;
    }
}
