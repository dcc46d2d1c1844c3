/*
 * Shows a consent banner as a dialog fragment built from a PrivacyTranslation carried in the
 * fragment arguments, so instances must come from newInstance for onCreateDialog to find it. The
 * first {{...}} placeholder in the banner text becomes the positive button label and is left as
 * plain text in the message. Both buttons report the banner as closed to the privacy manager, only
 * the positive one opens the privacy modal first, and any dismissal then reports
 * onBannerDismissed.
 */
package com.meldelio.privacy.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.appdynamics.eumagent.runtime.c_2;
import com.meldelio.Meldelio;
import com.meldelio.n;
import com.meldelio.privacy.model.PrivacyTranslation;
import com.meldelio.utils.Utils;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyBannerDialog extends DialogFragment {

    public static PrivacyBannerDialog newInstance(PrivacyTranslation translation) {
        PrivacyBannerDialog frag = new PrivacyBannerDialog();
        Bundle args = new Bundle();
        args.putSerializable("privacyTranslation", translation);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Creating privacy banner dialog.
     *
     * @param savedInstanceState the bundle
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The translation is read back from the arguments bundle, which is kept when the system
        // recreates the fragment.
        PrivacyTranslation privacyTranslation = (PrivacyTranslation)getArguments().getSerializable("privacyTranslation");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The non-greedy group takes the shortest run between braces, so in "{{a}} and {{b}}" the
        // first match is "{{a}}".
        Pattern linkPattern = Pattern.compile("\\{\\{(.*?)\\}\\}");

        String translationContent = privacyTranslation.getNotificationBannerContent();
        // Without content or cancel text no dialog is built and null is returned.
        if (translationContent == null) {
            n.d("Unable to open the privacy banner. The translation content is null.");
            return null;
        }

        String cancelButton = privacyTranslation.getCancel();
        if (cancelButton == null) {
            n.d("Unable to open the privacy banner. The translation cancel text is null.");
            return null;
        }

        // Label used only when the content has no placeholder.
        String settingsButton = "PRIVACY SETTINGS";
        Matcher linkMatcher = linkPattern.matcher(translationContent);
        if (linkMatcher.find()) {
            String linkMatch = linkMatcher.group(0);
            // For "See {{ Privacy Settings }} now" the match is "{{ Privacy Settings }}", cutting
            // two characters from each end and trimming gives "Privacy Settings", and the message
            // becomes "See Privacy Settings now"; later placeholders stay as written.
            settingsButton = linkMatch.substring(2, linkMatch.length() - 2).trim();
            translationContent = translationContent.replaceFirst(Pattern.quote(linkMatch), settingsButton);
        }

        // Text from translation is injected into the dialog
        builder.setMessage(Utils.fromHtml(translationContent)).setPositiveButton(settingsButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                HeapInternal.captureClick(dialog, id);
                // The modal is opened before the banner is reported closed.
                Meldelio.getPrivacyManager().openModal();
                Meldelio.getPrivacyManager().onBannerClosed();
            }
        }).setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                HeapInternal.captureClick(dialog, id);
                Meldelio.getPrivacyManager().onBannerClosed();
            }
        }).setCancelable(false);

        return builder.create();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Button taps dismiss the dialog after their listener runs, so this follows
        // onBannerClosed.
        Meldelio.getPrivacyManager().onBannerDismissed();
    }

    @Override
    public void onStart() {
        c_2.a(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        c_2.b(this);
        super.onStop();
    }

}
