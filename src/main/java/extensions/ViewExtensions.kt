package extensions

import android.view.View

/**
 * Kotlin form of the click binding adapter (app.binding.adapters.ClickBindingAdapter.setOnClick):
 * runs [onClick] with the clicked view.
 */
fun View.setOnClick(onClick: (View) -> Unit) = setOnClickListener { view -> onClick(view) }
