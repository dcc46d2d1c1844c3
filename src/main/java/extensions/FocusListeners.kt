package extensions

import android.view.View

/** Sets the view's focus change listener (EditTripFragment: the keyboard goes when focus leaves). */
fun View.setFocusListener(listener: View.OnFocusChangeListener) {
    onFocusChangeListener = listener
}
