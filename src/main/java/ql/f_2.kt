@file:JvmName("f_2")

package ql

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * runCatching leaves this null when the dispatcher cannot be created.
 */
private val mainDispatcher: HandlerDispatcher? = runCatching {
    d_2(Looper.getMainLooper().a(true), null, false)
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

/**
 * Creates a [Handler] for this [Looper], an asynchronous one when [async] is set.
 */
internal fun Looper.a(async: Boolean): Handler {
    if (async) {
        // From API 28 Handler.createAsync is available and is called by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            // Async since 28
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, this) as Handler
        }

        // Below 28 the three-argument constructor is tried. Only NoSuchMethodException falls
        // through to a plain handler; other reflection errors propagate.
        try {
            // Async via hidden constructor
            return Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                .newInstance(this, null, true)
        } catch (ignored: NoSuchMethodException) {
            // falls back to a plain handler
        }
    }
    return Handler(this)
}
