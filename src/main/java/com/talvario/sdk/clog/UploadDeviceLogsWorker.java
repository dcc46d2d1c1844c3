/*
 * WorkManager job that uploads waiting log archives through CLogUploader; DeviceLogHandler
 * schedules it as unique work. Its result steers WorkManager. It returns Retry when the circuit
 * breaker is open or archives remain, reusing the exponential backoff set at scheduling. It
 * returns Success when nothing is left and Failure on any exception.
 */
package com.talvario.sdk.clog;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.CLog;
import com.talvario.sdk.CircuitBreaker;
import com.talvario.sdk.CoreEnv;
import com.talvario.sdk.DefaultCoreEnv;

/**
 * Does the work of uploading device logs via WorkManager
 */
public class UploadDeviceLogsWorker extends Worker {

    /**
     * Unique work name passed to enqueueUniqueWork, where the KEEP policy applies to jobs under
     * this name.
     */
    public static final String UPLOAD_DEVICE_LOGS_COMMAND = "upload_device_logs";

    public UploadDeviceLogsWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            CLog.i("UploadDeviceLogsWorker", "doWork: Executing WorkManager worker id=" + getId());
            CoreEnv env = new DefaultCoreEnv(getApplicationContext());
            CircuitBreaker circuitBreaker = CircuitBreaker.get(env.getInternalConfiguration());
            if (!circuitBreaker.isCircuitClosed()) {
                CLog.i("UploadDeviceLogsWorker", "doWork complete: CircuitBreaker is open");
                return new ListenableWorker.Result.Retry();
            }

            CLogUploader uploader = new CLogUploader(env);
            // A false result also covers a missing API key, which ends the job with Success
            // instead of a retry.
            if (uploader.uploadWaitingLogs()) {
                CLog.i("UploadDeviceLogsWorker", "doWork complete: retry=true");
                return new ListenableWorker.Result.Retry();
            }

            CLog.i("UploadDeviceLogsWorker", "doWork complete: retry=false");
            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            CLog.e("UploadDeviceLogsWorker", e.toString(), e);
            return new ListenableWorker.Result.Failure();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();

        CLog.w("UploadDeviceLogsWorker", "Upload device logs worker stopped.  Work id=" + getId() );
    }
}
