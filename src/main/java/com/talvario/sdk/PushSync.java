package com.talvario.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.util.Sp;

/**
 * A job that keeps running until endJob is called. Subclasses supply the model and a bus
 * subscriber that typically decides when the work is done.
 */
public abstract class PushSync extends JobService {

    public Model model;
    public JobParameters jobParameters;
    private static final String TAG = "PushSync";
    private Object busSubscriber;
    public boolean busRegistered;

    public abstract Model createModel();
    public abstract Object createSubscriber();

    /**
     * Teardown is idempotent: the model and bus registration are cleared, so a second call skips
     * them, though jobFinished is still reported again.
     */
    public void endJob() {
        CLog.v(TAG, "endJob");

        if (model != null) {
            model.onStop();
            model = null;
        }

        if (busRegistered) {
            BusProvider.getInstance().unregister(busSubscriber);
            busRegistered = false;
        }

        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        CLog.i(TAG, "on start job: " + jobParameters.getJobId());
        Sp.get(this);
        this.jobParameters = jobParameters;

        // The subscriber is registered before the model starts, so events posted from onStart are
        // not missed.
        busSubscriber = createSubscriber();
        BusProvider.getInstance().register(busSubscriber);

        model = createModel();
        busRegistered = true;
        model.onStart();
        // Returning true keeps the job alive after this method returns, so endJob must eventually
        // call jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        CLog.i(TAG, "on stop job: " + jobParameters.getJobId());
        endJob();
        // Returning true asks the system to reschedule the interrupted job.
        return true;
    }
}
