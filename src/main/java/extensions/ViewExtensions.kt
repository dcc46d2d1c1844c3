package extensions

import android.os.SystemClock
import android.view.View

/**
 * Kotlin form of the click binding adapter (app.binding.adapters.ClickBindingAdapter.setOnClick):
 * runs [onClick] with the clicked view.
 */
fun View.setOnClick(onClick: (View) -> Unit) = setOnClickListener { view -> onClick(view) }

/**
 * Click listener that lets through one tap per [intervalMs] (500 ms) and drops the taps in
 * between, so quick repeated taps act once.
 */
fun View.setThrottledClick(intervalMs: Long = 500L, consumer: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMs) {
            lastClick = now
            consumer(view)
        }
    }
}
