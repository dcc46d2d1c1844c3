package com.talvario.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.NotMainThreadException;
import com.talvario.sdk.types.QueuedNetworkCallback;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializes server tasks by tag on the main thread. It runs at most three at once, dedupes by
 * tag, and can throttle repeats.
 */
public class RemoteTaskScheduler {

    private static RemoteTaskScheduler instance;

    /* Minimum time between two runs of the same task when Delay.OK is used. */
    private static final long THROTTLE_MS = 20000;

    /**
     * A task is active from queueing until taskEnded. lastRunTime stays 0 until a task ends
     * without being cancelled.
     */
    public class TaskState {
        public boolean active=true;
        public long lastRunTime=0;
    }

    public final Map<String, TaskState> taskStates = new HashMap<>();

    /** Tasks waiting to be started. */
    public final Deque<AppServerAsyncTask<?,?>> pendingTasks = new ArrayDeque<>();

    public int runningCount = 0;

    private static final String TAG = "RemoteTaskScheduler";

    /** Starts the next pending task unless more than two tasks are already running. */
    private void startNextTask() {
        // The check passes while runningCount is 0 to 2, so up to three tasks run concurrently.
        if (2 < runningCount) {
            CLog.v(TAG, "Cannot run another concurrent task: too busy");
            return;
        }
        if (pendingTasks.size() > 0) {
            AppServerAsyncTask<?,?> task = pendingTasks.removeFirst();
            // Every queued tag has a state entry, because runTask and runUniqueTask create one
            // before queueing.
            taskStates.get(task.tag).active = true;
            CLog.v(TAG, new StringBuilder("Starting ").append(task.tag).toString());
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            runningCount++;

        } else {
            CLog.v(TAG, "Cannot run another concurrent task: no more tasks");
        }
    }

    public static synchronized RemoteTaskScheduler get(Context ctx){
        if (instance == null) {
            instance = new RemoteTaskScheduler(ctx);
        }
        return instance;
    }

    /**
     * All scheduler state is unsynchronized and relies on this check to confine it to the main
     * thread.
     */
    public void checkMainThread(){
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CLog.w(TAG, "checkMainThread");
            throw new NotMainThreadException();
        }
    }

    private RemoteTaskScheduler(Context ctx){
    }

    /**
     * Queues the given task unless a task with the same tag is currently active or queued,
     * or, with Delay.OK, ran less than THROTTLE_MS ago. Delay.FORCED always queues the task.
     *
     * @return true iff task to be run now or is queued, false if dropped
     */
    public boolean runTask(AppServerAsyncTask<?,?> task, Delay delay, QueuedNetworkCallback<?> queuedNetworkCallback) {
        checkMainThread();
        TaskState prevState = taskStates.get(task.tag);
        // FORCED bypasses both the active and throttle checks, so a second copy of an active tag
        // can be queued.
        if (prevState != null) { // not the 1st such call
            if (delay == Delay.FORCED) {
                CLog.d(TAG, new StringBuilder("Running ").append(task.tag).append(" because forced").toString());
            } else if (prevState.active) {
                CLog.d(TAG, new StringBuilder("Not running ").append(task.tag).append(" because currently active or in queue").toString());
                if (queuedNetworkCallback != null) {
                    queuedNetworkCallback.skipped();
                }
                return false;
            } else if (delay == Delay.OK && Clock.now()-prevState.lastRunTime<THROTTLE_MS) {
                CLog.d(TAG, new StringBuilder("Not running ").append(task.tag).append(" because recently ran").toString());
                if (queuedNetworkCallback != null) {
                    queuedNetworkCallback.skipped();
                }
                return false;
            }
        } else {
            taskStates.put(task.tag, new TaskState());
        }
        taskStates.get(task.tag).active = true;
        pendingTasks.addLast(task);
        if (queuedNetworkCallback != null){
            queuedNetworkCallback.enqueued();
        }
        startNextTask();
        return true;
    }

    /**
     * Runs the given task, if this kind of task has already run for instance it will still run.
     */
    public void runUniqueTask(AppServerAsyncTask<?,?> task, QueuedNetworkCallback<?> queuedNetworkCallback) {
        checkMainThread();
        // get rid of previous state, never reused
        taskStates.put(task.tag, new TaskState());
        pendingTasks.addLast(task);
        if (queuedNetworkCallback != null){
            queuedNetworkCallback.enqueued();
        }
        startNextTask();
    }

    public void taskEnded(String tag, boolean taskWasCancelled) {
        CLog.v(TAG, "taskEnded " + tag);
        checkMainThread();
        TaskState prevState = taskStates.get(tag);
        // Unknown tags leave runningCount untouched. Each known tag's end decrements it, so
        // duplicate ends would eventually trigger the negative check.
        if (prevState != null){
            runningCount--;
            if (runningCount<0) {
                throw new IllegalStateException(new StringBuilder("RemoteTaskScheduler has negative number of tasks ").append(runningCount).toString());
            }
            prevState.active = false;
            // Cancelled runs do not update lastRunTime, so they don't count toward throttling.
            if (!taskWasCancelled){
                prevState.lastRunTime = Clock.now();
            }
            startNextTask();
        } else {
            LogHelper.logMessageVerbose("Some other task ended ", tag,  TAG);
        }
    }
}
