@file:JvmName("ClickListeners")

package clicks

import android.view.View

/** Sets the view's click listener (the `clicks.setClickListener` the tutorial's popup buttons call). */
fun View.setClickListener(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
