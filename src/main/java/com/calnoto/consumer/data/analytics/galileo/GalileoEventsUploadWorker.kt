/*
 * A background job that uploads stored analytics event files from a folder under the app's files
 * directory. doWork runs on the injected dispatcher and starts one async uploadFile per file. It
 * succeeds only if every call returns true, and otherwise asks WorkManager to retry. uploadFile
 * parses a file's text as a JSON array of events, maps it to API payloads and submits it through
 * the API client.
 */
package com.calnoto.consumer.data.analytics.galileo

import app.data.ApiService
import app.data.Failed
import app.data.Success
import app.payload.GalileoEvent
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnoto.consumer.data.logging.LOG
import app.utils.getAsync
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Uploads every file in the input directory to Galileo. A file is deleted once uploaded or
 * when it can't be parsed; if any file fails, the work is retried.
 */
class GalileoEventsUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val graphQLClient: ApiService,
    private val ioDispatcher: CoroutineDispatcher,
    private val moshi: Moshi,
): CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        LOG.analytics.i("Galileo store and upload worker has started")
        // The folder name comes only from the work's input data; if it is absent, error() throws
        // instead of returning a Result.
        val dirName = inputData.getString("directory")
            ?: error("No directory supplied!")
        val directory = File(applicationContext.filesDir, dirName)
        // listFiles returns null for a missing or unreadable folder. The empty array then gives
        // zero uploads and a success.
        val filesToUpload = directory.listFiles(File::isFile) ?: emptyArray()
        LOG.analytics.i("Galileo upload number of log files to upload: ${filesToUpload.size}")
        val result = filesToUpload.map { file -> async { uploadFile(file) } }.awaitAll()
            .all { it == true }
        if (result) {
            LOG.analytics.i("Galileo upload worker has completed successfully")
            Result.success()
        } else {
            LOG.analytics.e("Galileo upload worker has completed with some failures. Will retry.")
            Result.retry()
        }
    }

    private suspend fun uploadFile(file: File): Boolean {
        // Lines are joined with no separator, so line breaks are removed before the text is
        // parsed.
        val contents = file.readLines().joinToString("")
        LOG.analytics.d("Galileo events upload started: ${file.name} contents:$contents")

        val listMyData = Types
            .newParameterizedType(MutableList::class.java, GalileoEventNative::class.java)
        val eventsToSend = getAsync {
            moshi.adapter<List<GalileoEventNative>>(listMyData).fromJson(contents)
        }
        // A null result from the parse step counts as a failure for this file.
        if(eventsToSend == null){
            LOG.analytics.e(
                "Failed to parse Galileo events from file: ${file.name}"
            )
            file.delete()
            return false
        }
        // Each parsed event becomes a GalileoEvent with the same action and value, in file order.
        val events = eventsToSend.map { GalileoEvent(it.action, it.value) }
        return when (val result = graphQLClient.galileoSubmitAnswers(events)) {
            is Success<*> -> {
                LOG.analytics.i("Galileo upload complete: ${file.name}")
                file.delete()
                true
            }
            is Failed<*> -> {
                LOG.analytics.e(
                    result.clientError,
                    "Failed response: GalileoQuery - With Error: ${result.clientError?.localizedMessage}"
                )
                // The file is not deleted here, so a retried run submits the same events again.
                false
            }
        }
    }
}
