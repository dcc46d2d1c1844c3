/*
 * Base fragment that writes an info line to the UI log at each lifecycle callback, tagged with the
 * runtime subclass's simple name. Callbacks that bring the fragment up (create, view created,
 * start, resume) log before calling super; those that tear it down (pause, stop, destroy view,
 * destroy) log after super returns.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.calnoto.consumer.data.logging.LOG

abstract class BaseFragment : Fragment() {

    /**
     * Read from the runtime class, so each subclass logs under its own name.
     */
    val logTag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        LOG.ui.i("Create: $logTag")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        LOG.ui.i("Destroy: $logTag")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LOG.ui.i("Destroy View: $logTag")
    }

    override fun onPause() {
        super.onPause()
        LOG.ui.i("Pause: $logTag")
    }

    override fun onResume() {
        LOG.ui.i("Resume: $logTag")
        super.onResume()
    }

    override fun onStart() {
        LOG.ui.i("Start: $logTag")
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        LOG.ui.i("Stop: $logTag")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LOG.ui.i("View Created: $logTag")
        super.onViewCreated(view, savedInstanceState)
    }

}
