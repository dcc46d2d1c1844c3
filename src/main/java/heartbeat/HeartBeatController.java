/*
 * Decides whether a heartbeat is due for a given tag and for the shared fire-global tag. It
 * records both in HeartBeatStorage, which answers at most once per calendar day for each tag, and
 * folds the two answers into a HeartBeatCode.
 */
package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.components.Lazy;

import com.google.firebase.inject.Provider;

public class HeartBeatController implements HeartBeatInfo {
    public static final int INIT_MARKER;
    public Provider<HeartBeatStorage> storage;

    static {
        INIT_MARKER = 0;
    }

    public HeartBeatController(final Context context, Set<HeartBeatConsumer> set) {
        // The storage is built lazily on the first get(), so constructing the controller does not
        // yet open any preferences.
        Lazy provider = new Lazy<>(() -> new HeartBeatStorage(context));
        new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
        this.storage = provider;
    }

    @Override // heartbeat.HeartBeatInfo
    public HeartBeatCode checkHeartBeat(String heartBeatTag) {
        long timestamp = System.currentTimeMillis();
        // Both records use the same timestamp, so the tag and fire-global are judged against the
        // same day.
        boolean sdkHeartBeat = this.storage.get().recordHeartBeat(heartBeatTag, timestamp);
        boolean now;
        HeartBeatStorage heartBeatStorage = this.storage.get();
        synchronized (heartBeatStorage) {
            now = heartBeatStorage.recordHeartBeat("fire-global", timestamp);
        }

        // Both new gives COMBINED, only the global one gives GLOBAL, only the tag gives SDK, and
        // neither gives NONE.
        if (sdkHeartBeat && now) {
            return HeartBeatInfo.HeartBeatCode.COMBINED;
        } else if (now) {
            return HeartBeatInfo.HeartBeatCode.GLOBAL;
        } else if (!sdkHeartBeat) {
            return HeartBeatInfo.HeartBeatCode.NONE;
        } else {
            return HeartBeatInfo.HeartBeatCode.SDK;
        }
    }
}
