package heartbeat;

import java.util.concurrent.ThreadFactory;

/**
 * Single shared factory; each thread it makes is named for the heartbeat executor.
 */
public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        // Reading the controller's static field makes sure that class is initialised.
        int marker = HeartBeatController.INIT_MARKER;
        Thread thread = new Thread(r, "heartbeat-information-executor");
        return thread;
    }
}
