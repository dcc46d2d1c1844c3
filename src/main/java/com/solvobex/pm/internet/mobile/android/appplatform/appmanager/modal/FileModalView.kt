/*
 * Shows a PDF or an image from a URI by downloading it with the system DownloadManager into the
 * app's external Downloads folder and then loading that local copy into the view. The start method
 * puts the URI, cookies, type and header options into the launching intent and stores the
 * analytics callback in the companion, which addHeader later reads. onCreate reads the intent,
 * chooses the layout, temp file, MIME type and loader for the type, deletes any old temp file and
 * enqueues the download. When the registered receiver reports a finished download, its callback
 * loads the file. onDestroy deletes the file and unregisters the receiver.
 */
package com.solvobex.pm.internet.mobile.android.appplatform.appmanager.modal

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import com.github.barteksc.pdfviewer.PDFView
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.CommonEventReceiver
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.R
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.header.HeaderView
import com.solvobex.uscm.digital.appplatform.shared.core.common.support.util.diagnostics.logging.format.StackTraceFormatter
import java.io.File

class FileModalView: AppCompatActivity() {

    private var pdfView: PDFView? = null
    private var tempFile: File? = null
    private var mimeType: String? = null
    private var downloadManager: DownloadManager? = null
    private var uri: Uri? = null
    private var cookies: String? = null
    private var type: String? = null
    private val eventReceiver = CommonEventReceiver()

    companion object {
        // Kept in the companion so the callback from the most recent start call reaches the
        // activity instance the system creates. It is a no-op until start is first called.
        private var triggerAnalytics = { }
    }

    fun start(context: Context, uri: Uri, cookies: String, type: String,
              displayHeader: Boolean, headerText: String,
              analyticCallback: () -> Unit) {
        triggerAnalytics = analyticCallback
        val intent = Intent(context, FileModalView::class.java)
        intent.putExtra("fileUri", uri)
        intent.putExtra("cookies", cookies)
        intent.putExtra("type", type)
        intent.putExtra("displayHeader", displayHeader)
        intent.putExtra("headerText", headerText)
        // The flag lets start launch the activity from a context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered before the download is enqueued so the completion broadcast
        // is not missed. onDestroy unregisters it.
        registerReceiver(eventReceiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"))
        type = intent.getStringExtra("type")
        intent.extras?.let {
            uri = it.get("fileUri") as Uri
        }
        cookies = intent.getStringExtra("cookies")
        // Only "pdf" and "image" set tempFile, mimeType and the receiver callback. Any other type
        // leaves them null, so the null-checked chain below starts no download.
        if (type == "pdf") {
            setContentView(R.layout.activity_pdf_modal)
            tempFile = File(applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/temp.pdf")
            mimeType = "application/pdf"
            eventReceiver.callback = { loadPDF() }
        } else if (type == "image") {
            setContentView(R.layout.activity_image_modal)
            tempFile = File(applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/temp.jpg")
            mimeType = "image/*"
            eventReceiver.callback = { loadImage() }
        }
        val displayHeader = intent.getBooleanExtra("displayHeader", false)
        val headerText = intent.getStringExtra("headerText")
        if (displayHeader) {
            addHeader(headerText)
        }
        // Each type always uses the same fixed file name, so a copy left from an earlier view is
        // deleted before the new download starts.
        tempFile?.let { clearFile(it) }
        uri?.let { fileUri ->
            tempFile?.let { file ->
                cookies?.let { requestCookies ->
                    mimeType?.let { fileMimeType ->
                        val downloadRequest = createDownloadRequest(fileUri, file, requestCookies, fileMimeType, applicationContext)
                        try {
                            downloadFile(downloadRequest)
                        } catch (exception: Exception) {
                            AppLoggerFactory.create().error("unable to downloadFile for $downloadRequest. Error: $exception.localizedDescription", StackTraceFormatter.format(Thread.currentThread().stackTrace, this.javaClass.name))
                        }
                    }
                }
            }
        }
    }

    fun createDownloadRequest(fileUri: Uri, file: File, cookies: String, fileMimeType: String, context: Context): DownloadManager.Request {
        val request = DownloadManager.Request(fileUri)
        // The destination is built from file.name in the same Downloads folder as tempFile, so the
        // download lands exactly where loadPDF and loadImage read it.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, file.name)
        // The caller's cookie string is sent with the request so the server gets the same session
        // as the caller.
        request.addRequestHeader("cookie", cookies)
        request.setMimeType(fileMimeType)
        return request
    }

    fun downloadFile(request: DownloadManager.Request) {
        // enqueue only queues the download and returns at once. The file is ready only when the
        // DOWNLOAD_COMPLETE broadcast fires the receiver callback.
        downloadManager = (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        downloadManager?.enqueue(request)
    }

    fun clearFile(file: File) {
        if(file.exists()) {
            file.delete()
        }
    }

    private fun loadPDF() {
        this.pdfView = findViewById(R.id.pdf_view)
        pdfView?.fromFile(tempFile)?.run {
            load()
        }
    }

    private fun loadImage() {
        findViewById<ImageView>(R.id.image_view).setImageURI(Uri.fromFile(tempFile))
    }

    private fun addHeader(headerText: String) {
        HeaderView(this).show(headerText,
                triggerAnalytics, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // tempFile is null if onCreate never set it, which happens for unknown types, so there
        // is then no file to clear.
        tempFile?.let { clearFile(it) }
        unregisterReceiver(eventReceiver)
    }
}
