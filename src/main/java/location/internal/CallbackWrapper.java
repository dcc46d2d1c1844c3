/*
 * Holds two untyped values and reads them according to which method is called, so each caller must
 * build the wrapper with the matching types. acquire and release2 treat the pair as a FileChannel
 * and the FileLock on it, giving this process an exclusive lock on a file in the app's files
 * directory. provide reads a DimensionsStore and a list of ids. accept reads a GeofencingRequest
 * and a PendingIntent and sends them to the remote service. close and onEvent read a client object
 * and an optional next EventPersist, and both always forward to it.
 */
package location.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import com.heapanalytics.android.internal.EventProtos$Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.io.Dimensions;
import app.io.DimensionsProvider;
import app.io.DimensionsStore;
import callbacks.TaskResultCallback;
import connection.ActivityTransitionClient;
import connection.Checks;
import dispatch.EventDispatcher;
import events.EventPersist;
import provider.GmsClient;
import provider.ResultListener;
import provider.TransitionService;
import remote.TransitionRequestHandler;
import tasks.TaskCompletionSource;

public class CallbackWrapper implements TransitionRequestHandler, DimensionsProvider, EventPersist {
    /**
     * Holds the FileChannel, the DimensionsStore, the GeofencingRequest or the client object,
     * depending on the role.
     */
    public final Object first;
    /**
     * Holds the FileLock, the id list, the PendingIntent or the next EventPersist. Null is
     * accepted only in the EventPersist role, where it ends the forwarding.
     */
    public final Object second;

    public CallbackWrapper(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Opens or creates the file named debugName under the files directory and blocks in
     * FileChannel.lock until this process holds an exclusive lock on the whole file. The returned
     * wrapper has the channel as first and the lock as second, the shape release2 expects. On
     * failure it returns null, so callers must handle null.
     */
    public static CallbackWrapper acquire(Context context, String debugName) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File dataFile = new File(context.getFilesDir(), debugName);
            RandomAccessFile randomAccessFile = new RandomAccessFile(dataFile, "rw");
            fileChannel = randomAccessFile.getChannel();
            fileLock = fileChannel.lock();
            return new CallbackWrapper(fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // OverlappingFileLockException is thrown when this JVM already holds an overlapping
            // lock on the file, for example when acquire is called twice without release2 in
            // between.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }

        // Reached only on failure: undoes whatever was opened so far, ignoring errors, before
        // returning null.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException e) {
                /* ignore */
            }
        }
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException e) {
                /* ignore */
            }
        }
        return null;
    }

    /**
     * Maps each id in second to the entry in the store with the greatest width. Ids with no
     * matching entry are absent from the result.
     */
    @Override // app.io.DimensionsProvider
    public Object provide() {
        DimensionsStore dimensionsStore = (DimensionsStore) first;
        List ids = (List) second;
        Objects.requireNonNull(dimensionsStore);
        HashMap hashMap = new HashMap<>();
        for (Dimensions dim : (Collection<Dimensions>) dimensionsStore.entries.values()) {
            String id = dim.options.id;
            if (ids.contains(id)) {
                Dimensions prev = (Dimensions) ((HashMap) hashMap).get(id);
                // -1 stands for no entry yet, so any width of 0 or more replaces it. Because the
                // comparison is strict, a tie keeps the entry seen first: entries for one id with
                // widths 3, 5, 5 leave the first 5.
                int prevWidth = prev == null ? -1 : prev.width;
                if (prevWidth < dim.width) {
                    ((HashMap) hashMap).put(id, dim);
                }
            }
        }
        return hashMap;
    }

    /**
     * Runs with the connected client and the task's completion source. The source is wrapped in
     * TaskResultCallback and then in ResultListener, and that listener is what goes to the remote
     * addGeofences.
     */
    @Override // remote.TransitionRequestHandler
    public void accept(Object clientObject, Object sourceObject) {
        GeofencingRequest request = (GeofencingRequest) first;
        PendingIntent intent = (PendingIntent) second;
        ActivityTransitionClient apiService = (GmsClient) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        TaskResultCallback callback = new TaskResultCallback(taskCompletionSource);
        // The connection check runs before the argument checks and before getService, so a client
        // that is not connected fails first.
        apiService.checkConnected();
        Checks.checkNotNull(request, "geofencingRequest can't be null.");
        Checks.checkNotNull(intent, "PendingIntent must be specified.");
        ResultListener callbackProxy = new ResultListener(callback);
        ((TransitionService) apiService.getService()).addGeofences(request, intent, callbackProxy);
    }

    /**
     * Shuts the client down at most once, then always passes close on to the next EventPersist, so
     * every link in the chain is closed even when this one was already closed.
     */
    @Override // events.EventPersist
    public void close(boolean end) {
        com.heapanalytics.android.eventdef.b_2 client = (com.heapanalytics.android.eventdef.b_2) first;
        // Only the call whose compareAndSet on f succeeds runs the shutdown steps. Later calls go
        // straight to forwarding.
        if (client.f.compareAndSet(false, true)) {
            // The thread holding g is the one waiting in onEvent's take loop. Interrupting it
            // makes that loop check f again and leave.
            Thread visualizerThread = client.g.getOwner();
            if (visualizerThread != null) {
                visualizerThread.interrupt();
            }
            client.e.clear();
            client.a.shutdown();
            ((EventDispatcher) client.c).stop();
            com.heapanalytics.android.eventdef.n_2 persistentStore = client.b;
            // The null token removes every pending callback and message before the looper is told
            // to quit. quitSafely still lets messages that are already due run.
            persistentStore.a.removeCallbacksAndMessages(null);
            persistentStore.a.getLooper().quitSafely();
        }
        if ((EventPersist) second != null) {
            ((EventPersist) second).close(end);
        }
    }

    /**
     * Sends the message on only when b.a() reports PAIRED and otherwise drops it with a log line.
     * In both cases the message is then passed to the next EventPersist.
     */
    @Override // events.EventPersist
    public void onEvent(EventProtos$Message message) {
        com.heapanalytics.android.eventdef.b_2 client = (com.heapanalytics.android.eventdef.b_2) first;
        if (client.b.a() != com.heapanalytics.android.eventdef.n_2.a_2.PAIRED) {
            Log.d("HeapEVClient", "not paired; ignoring event");
        } else {
            Log.d("HeapEVClient", android.support.v4.media.b_2.c("sending event to visualizer: ").append(message.toString())
                    .toString());
            // Holding g makes this thread the owner that close interrupts.
            client.g.lock();
            try {
                // Retries the blocking take after each interruption until f is set, so an
                // interrupt without a shutdown does not lose the event. Once f is true, the event
                // is dropped without being posted.
                while (!client.f.get()) {
                    try {
                        com.heapanalytics.android.eventdef.b_2.b_3 sequence = client.e.take();
                        com.heapanalytics.android.eventdef.n_2 persistentStore = client.b;
                        long uptimeMillis = sequence.a;
                        persistentStore.b(
                                new com.heapanalytics.android.eventdef.h_2(persistentStore, client.a, message, uptimeMillis, sequence.b, client.d), 0L, persistentStore.e);
                        // Each event consumes exactly one taken item.
                        break;
                    } catch (InterruptedException e) {
                    }
                }
            } finally {
                client.g.unlock();
            }
        }
        if ((EventPersist) second != null) {
            ((EventPersist) second).onEvent(message);
        }
    }

    /**
     * Releases the lock and then closes its channel, so it is valid only on a wrapper returned by
     * acquire. IO errors are logged and ignored.
     */
    public void release2() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}
