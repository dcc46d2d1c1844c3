@file:JvmName("FragmentExtensions")

package extensions

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.AlertDialogAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds (does not show) a Material alert dialog for this fragment: each given action becomes a
 * button with its title that runs the action's callback, if any, and closes the dialog.
 * Callers: the screens' error and opt-in dialogs, and DaltaViaHandler for ShowErrorDialog.
 */
fun Fragment.createAlertDialog(
    title: String?,
    message: String?,
    positiveAction: AlertDialogAction? = null,
    negativeAction: AlertDialogAction? = null,
    neutralAction: AlertDialogAction? = null,
    cancelable: Boolean = true,
): AlertDialog =
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .apply {
            positiveAction?.let { action -> setPositiveButton(action.title) { _, _ -> action.onAction?.invoke() } }
            negativeAction?.let { action -> setNegativeButton(action.title) { _, _ -> action.onAction?.invoke() } }
            neutralAction?.let { action -> setNeutralButton(action.title) { _, _ -> action.onAction?.invoke() } }
        }
        .create()

/** The NavController of the nav host that holds this fragment (DaltaViaHandler's navigation). */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/** A one-button [createAlertDialog]: [action] is its positive button (the code-recovery notices). */
fun Fragment.alertDialog(title: String?, message: String?, action: AlertDialogAction): AlertDialog =
    createAlertDialog(title, message, positiveAction = action)

/** A two-button [createAlertDialog], dismiss first: the error dialogs of the program's start screens. */
fun Fragment.alertDialog(
    title: String?,
    message: String?,
    dismissAction: AlertDialogAction,
    positiveAction: AlertDialogAction
): AlertDialog = createAlertDialog(title, message, positiveAction, dismissAction)
