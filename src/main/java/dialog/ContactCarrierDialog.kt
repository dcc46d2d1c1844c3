@file:JvmName("ContactCarrierDialog")

package dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.AlertDialogAction
import extensions.createAlertDialog

/**
 * The activation screen's error dialogs (built, not shown): [dismissAction] closes, [action] (if
 * any) is the positive button, e.g. calling a representative or requesting a new code.
 */
fun Fragment.displayContactCarrierDialog(
    title: String?,
    message: String?,
    dismissAction: AlertDialogAction,
    action: AlertDialogAction?,
    cancelable: Boolean = true,
): AlertDialog = createAlertDialog(title, message, action, dismissAction, cancelable = cancelable)
