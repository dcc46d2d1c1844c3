/*
 * Uploads saved log files from the directory named in the work input, with one coroutine per file
 * on the IO dispatcher. doWork lists the directory and runs uploadFile on each file concurrently.
 * If any file fails, it asks WorkManager to retry. uploadFile parses the file's lines into Message
 * objects and sends them through LogUploader. It deletes the file when the upload succeeded, when
 * parsing produced no list, or when the server answered 400.
 */
package com.calnoto.consumer.data.logging

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.logging.LogUploader
import app.logging.RestResponse
import app.utils.getAsync
import com.calnoto.consumer.data.logging.LogRequest.Message
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * A worker that uploads one or more [LogRequest]s to the upload endpoint. This worker performs the
 * following tasks:
 *
 * 1. Reads saved log files
 * 2. Uploads data
 * 3. Removes uploaded files
 */
class LogFileUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val logApiClient: LogUploader,
    private val ioDispatcher: CoroutineDispatcher,
    private val moshi: Moshi,
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Uploads a file. Returns false if anything went wrong
         */
        private suspend fun uploadFile(worker: LogFileUploadWorker, file: File): Boolean {
            LOG.meta.i("File upload started: ${file.name}")

            // Each saved line carries a trailing comma, so the last one is dropped to form a JSON array
            val messagesJson = "[${file.readLines().joinToString("").removeSuffix(",")}]"

            // Moshi needs the parameterized List<Message> type to build a list adapter; a file
            // with the lines {a}, and {b}, becomes [{a},{b}] before parsing.
            val listType = Types.newParameterizedType(List::class.java, Message::class.java)
            val result = getAsync { worker.moshi.adapter<List<Message>>(listType).fromJson(messagesJson) }

            // A null result leaves nothing to send, so the file is deleted and is not read again;
            // returning false still makes the whole run retry.
            if (result == null) {
                LOG.meta.w("Failed to parse logs from file: ${file.name}")
                file.delete()
                return false
            }

            // The response decides the file's fate: success deletes it and returns true, and both
            // other branches return false.
            return when (val response = worker.logApiClient.upload(result)) {
                is RestResponse.Success -> {
                    LOG.meta.i("File upload complete: ${file.name}")
                    file.delete()
                    true
                }

                is RestResponse.Error -> {
                    LOG.meta.w("Error returned on log upload: code=${response.responseCode}, body=${response.errorBody}")
                    // A 400 is handled as a permanent rejection and the file is dropped, while any
                    // other error code keeps the file for the next attempt.
                    if (response.responseCode == 400) {
                        LOG.meta.i("Removing log file which was rejected by server")
                        file.delete()
                    }
                    false
                }

                is RestResponse.Failure -> {
                    // A thrown failure keeps the file on disk, so the retry sends it again.
                    LOG.meta.e(response.throwable, "Exception thrown during log file upload!")
                    false
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            LOG.meta.i("File upload worker has started")

            // A missing "directory" input throws instead of returning a failure result.
            val directoryPath = inputData.getString("directory") ?: throw IllegalStateException("No directory supplied!")
            val directory = File(directoryPath)
            // listFiles returns null when the path is not a readable directory; that becomes an
            // empty array, and the run then succeeds with nothing uploaded.
            val files = directory.listFiles(File::isFile) ?: emptyArray()

            val results = files.map {
                // Each async runs in the withContext scope, so every upload runs concurrently on
                // ioDispatcher and awaitAll waits for all of them.
                async {
                    return@async uploadFile(this@LogFileUploadWorker, it)
                }
            }.awaitAll()

            // all() on an empty list is true, so a directory with no files counts as success.
            val success = results.all {
                it
            }

            if (success) {
                LOG.meta.i("File upload worker has completed successfully")
                Result.success()
            } else {
                LOG.meta.w("File upload worker has completed with some failures. Will retry.")
                // A retry reruns the whole worker, re-reading every file still in the directory,
                // including files kept after a non-400 error or an exception.
                Result.retry()
            }
        }
    }
}
