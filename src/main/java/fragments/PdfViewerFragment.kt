/*
 * Base fragment for screens that show a PDF or image in an external viewer app. A base64 PDF can
 * be written to a fixed file under the app's external downloads folder and opened straight away. A
 * DownloadManager download can also be tracked: its id, file and MIME type are held in fields, and
 * a receiver registered while the fragment is resumed opens the file once that download finishes.
 * The progress indicator goes through the activity-scoped MainViewModel.
 */
package fragments

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.util.Base64
import androidx.core.content.FileProvider
import app.dialog.AlertDialogFragment
import app.main.MainViewModel
import app.spans.Visibility
import app.fragment.BaseFragment
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.logging.LOG
import base.activityViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

abstract class PdfViewerFragment : BaseFragment() {
    val mainViewModel: MainViewModel by activityViewModel()

    /**
     * Lazy, so it needs an attached context on first use. replaceFirstChar titlecases the leading
     * lowercase letter, so the path ends in "/ExampleInsurer".
     */
    val baseFileName by lazy {
        val fileName = "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/" +
            "exampleInsurer".replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }

        fileName
    }
    /**
     * Both names share one base, so each save overwrites the same file.
     */
    val pdfFileName by lazy { "$baseFileName.pdf" }
    val jpgFileName by lazy { "$baseFileName.jpg" }
    /**
     * These three are only read here, by DownloadReceiver and onDestroy.
     */
    var pdfFile: File? = null
    var downloadId: Long? = null
    var mimeType: String? = null
    val downloadReceiver by lazy { DownloadReceiver() }

    // Opens the downloaded file once the tracked download has completed.
    inner class DownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Defaults to -1 when the extra is missing, which matches no tracked id unless
            // downloadId is itself -1.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            // Skips completions of downloads this fragment did not start or no longer tracks.
            if (downloadId == null || downloadId != id) return

            pdfFile?.let {
                setProgressVisible(false)
                openFile(it, mimeType)
            }
        }
    }

    fun openFile(file: File, mimeType: String?) {
        // getUriForFile throws if no FileProvider has this authority or the file lies outside its
        // configured paths.
        val uri = FileProvider.getUriForFile(
            requireContext(), "${context?.applicationInfo?.packageName}.provider", file)

        val pdfFileIntent = Intent(Intent.ACTION_VIEW)
        pdfFileIntent.setDataAndType(uri, mimeType)
        pdfFileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Without this grant the viewer app cannot read the content URI.
        pdfFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pdfFileIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

        try {
            startActivity(pdfFileIntent)
        } catch (e: ActivityNotFoundException) {
            // Shows a dismissible dialog when no installed app handles this MIME type.
            val dialog = AlertDialogFragment.newInstance(
                    title = requireContext().getString(R.string.webview_file_chooser_error_title),
                    message = requireContext().getString(R.string.webview_message_please_try_again),
                    positiveText = requireContext().getString(R.string.webview_error_dismiss))
            dialog.show(childFragmentManager, null)
            LOG.app.d(e, "Activity Not found exception. Error: ${e.message}")
        }
    }

    /**
     * A null or invalid base64 input leaves bytes null, so nothing is written or opened. If the
     * write throws, the assignment to file never completes, so file stays null and nothing opens.
     * The saved file is not put in pdfFile, so onDestroy does not delete it.
     */
    fun savePdf(encodedPDF: String?) {
        var file: File? = null
        var bytes: ByteArray? = null

        try {
            bytes = encodedPDF?.let { Base64.decode(it, Base64.DEFAULT) }
        } catch (e: IllegalArgumentException) {
            LOG.app.d(e, "Cannot decode base64 String. Error: ${e.message}")
        }

        if (bytes != null) {
            val fileName = pdfFileName

            try {
                file = File(fileName).apply { FileOutputStream(this).use { it.write(bytes) } }
            } catch (e: Exception) {
                LOG.app.d(e, "Cannot write to disk. Error: ${e.message}")
            }

            if (file != null) openFile(file, "application/pdf")
        }
    }

    fun setProgressVisible(visible: Boolean) {
        mainViewModel.progressVisibility.set(if (visible) Visibility.VISIBLE else Visibility.GONE)
    }

    override fun onDestroy() {
        // Removes the tracked download only when the fragment is destroyed, not when its view is
        // destroyed.
        pdfFile?.let { file -> if (file.exists()) file.delete() }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Registration in onResume and removal here must stay paired. Unregistering a receiver
        // that is not registered throws, and any completion broadcast while paused is missed.
        requireActivity().unregisterReceiver(downloadReceiver)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        requireActivity().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }
}
