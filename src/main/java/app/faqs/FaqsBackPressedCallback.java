/*
 * Back-press handler, enabled from creation, that sends system back on the FAQ fragment to the
 * view model's closeFaqs, logging the same close events as the up button.
 */
package app.faqs;

import androidx.activity.OnBackPressedCallback;

import com.calnoto.consumer.presentation.faqs.FAQsFragment;

public final class FaqsBackPressedCallback extends OnBackPressedCallback {
    public final FAQsFragment fragment;

    public FaqsBackPressedCallback(FAQsFragment fAQsFragment) {
        super(true);
        this.fragment = fAQsFragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.fragment.getViewModel().closeFaqs();
    }
}
