/*
 * Builds a Material alert dialog whose texts, button callbacks and cancelability travel through
 * the fragment's argument bundle. newInstance stores each value under a string key, and
 * onCreateDialog and onCancel read the same keys back, so a key renamed in one place must be
 * renamed in all of them. Cancelling the dialog also runs the negative callback.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AlertDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(
            title: String? = null,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            neutralText: String? = null,
            positiveAction: () -> Unit = {},
            negativeAction: () -> Unit = {},
            neutralAction: () -> Unit = {},
            isCancelable: Boolean = true
        ): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            // Null texts are stored as null entries and read back as null; the callbacks are
            // stored as values that onCreateDialog later reads with getSerializable.
            fragment.arguments = bundleOf(
                ("title" to title),
                ("message" to message),
                ("positiveText" to positiveText),
                ("negativeText" to negativeText),
                ("neutralText" to neutralText),
                ("positiveAction" to positiveAction),
                ("negativeAction" to negativeAction),
                ("neutralAction" to neutralAction),
                ("isCancelable" to isCancelable)
            )

            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get arguments
        val title = requireArguments().getString("title")
        val message = requireArguments().getString("message")
        val positiveText = requireArguments().getString("positiveText")
        val negativeText = requireArguments().getString("negativeText")
        val neutralText = requireArguments().getString("neutralText")
        val positiveAction = requireArguments().getSerializable("positiveAction") as () -> Unit
        val negativeAction = requireArguments().getSerializable("negativeAction") as () -> Unit
        val neutralAction = requireArguments().getSerializable("neutralAction") as () -> Unit
        // This sets the DialogFragment property, so with false the back press and outside taps
        // leave the dialog open and onCancel is not reached that way.
        isCancelable = requireArguments().getBoolean("isCancelable")

        // Create dialog
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            // AlertDialog leaves out a button whose text is null, as it is by default, so only the
            // buttons given a text appear, each running its own callback.
            setPositiveButton(positiveText) { _, _ -> positiveAction() }
            setNegativeButton(negativeText) { _, _ -> negativeAction() }
            setNeutralButton(neutralText) { _, _ -> neutralAction() }
        }

        // Return dialog
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog counts as the negative action. DialogFragment replaces the
        // dialog's own cancel listener, so this is the place that sees the cancel.
        (requireArguments().getSerializable("negativeAction") as () -> Unit)()
    }
}
