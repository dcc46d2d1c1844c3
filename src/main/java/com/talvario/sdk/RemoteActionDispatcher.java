package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.MessageUUID;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Class used to dispatch actions received from a remote server in a thread-safe manner
 */
class RemoteActionDispatcher {

    /**
     * An internal action name used only to record a PUSH_NOTIFICATION_RECEIVED event.
     */
    public static final String RECORD_NOTIFICATION_RECEIVED_EVENT = "record_notification_received_event";

    public static final String PUSH_MESSAGE_REQUEST_LOCATION = "REQUEST_LOCATION";
    public static final String CRASH_APP_COMMAND = "crash_app";
    public static final String FETCH_CONFIG_COMMAND = "fetch_config";
    public static final String SEND_UPDATE_DEVICE_SETTINGS = "send_update_device_settings";

    private static RemoteActionDispatcher instance;
    private static Object instanceLock = new Object();
    private Thread dispatchThread = null;

    private final LinkedBlockingQueue<RemoteAction> actionQueue = new LinkedBlockingQueue<>();
    private final HashMap<String, MainThreadPoster> handlers = new HashMap<>();
    private final CoreEnv env;

    /**
     * A process-wide singleton. The env passed on the first call is kept, and later env arguments
     * are ignored apart from the null check.
     */
    public static RemoteActionDispatcher get(CoreEnv env) {
        synchronized (instanceLock) {
            if (env == null) {
                throw new IllegalArgumentException("Context should not be null");
            }

            if (instance == null) {
                instance = new RemoteActionDispatcher(env);
            }

            return instance;
        }
    }

    public RemoteActionDispatcher(CoreEnv env) {
        this.env = env;
        registerDefaultHandlers();
    }

    public final Context getContext() {
        return env.getContext();
    }

    /**
     * Returns true only when a handler is registered for the name and the action was queued. The
     * dispatch thread is started even when the action is rejected.
     */
    public boolean processAction(RemoteAction action) {
        /* lazily start thread */
        startDispatchThread();

        /* queue action, dispatch thread will take from here */
        try {
            // The handler map is read here without locking; registrations happen in the
            // constructor.
            if (handlers.containsKey(action.getName())) {
                actionQueue.put(action);
                return true;
            }
        } catch (InterruptedException e) {
        }
        return false;
    }

    private synchronized void startDispatchThread() {
        if (dispatchThread == null) {
            dispatchThread = new Thread("RemoteActionDispatcher") {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // Blocks until an action arrives. Actions run one at a time, in queue
                            // order, on this thread.
                            RemoteAction action = actionQueue.take();
                            CLog.i("RemoteActionDispatcher", "Started executing push notification action: " + action.getName());
                            MainThreadPoster handler = handlers.get(action.getName());
                            // Handlers run on the dispatch thread unless they post work to the
                            // main thread themselves.
                            handler.handleAction(action);
                        } catch (InterruptedException e) {
                            CLog.d("RemoteActionDispatcher", "ProcessThread was interrupted");
                            // An interrupt ends the loop for good. dispatchThread stays non-null,
                            // so later actions are queued but never taken.
                            break;
                        }
                    }
                }
            };
            dispatchThread.start();
        }
    }

    /**
     * Returns this so calls can be chained. A second registration for the same name replaces the
     * first.
     */
    public RemoteActionDispatcher registerHandler(String commandName, MainThreadPoster handler) {
        handlers.put(commandName, handler);
        return this;
    }

    public void sendDeviceSettings2() {
        Syncher.get(env.getContext()).sendDeviceSettings(new SyncCallback() {
            @Override
            public void finished(boolean isError) {
                CLog.i("RemoteActionDispatcher", "Finished sending device settings: " + !isError);

                if (!isError) {
                    CLog.i("RemoteActionDispatcher", "Succeeded in sending device settings");
                } else {
                    CLog.w("RemoteActionDispatcher", "Failed to send device settings");
                }
            }
        });
    }

    private void registerDefaultHandlers() {
        registerHandler(FETCH_CONFIG_COMMAND, new MainThreadPoster() {
            @Override
                public void handleAction(RemoteAction action) {
                    AppConfiguration.refreshConfig(env.getContext());
                }
            });

        registerHandler(CRASH_APP_COMMAND, new MainThreadPoster() {
            @Override
            public void handleAction(RemoteAction action) {
                // Posted so the exception is thrown on the main thread and not just on the
                // dispatch thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        CLog.i("RemoteActionDispatcher", "Executed force crash");
                        throw new RuntimeException("Forced crash");
                    }
                });
            }
        });

        registerHandler(SEND_UPDATE_DEVICE_SETTINGS, new MainThreadPoster() {
            @Override
            public void handleAction(RemoteAction action) {
                sendDeviceSettings2();
            }
        });

        registerHandler(PUSH_MESSAGE_REQUEST_LOCATION, new MainThreadPoster() {
            @Override
            public void handleAction(RemoteAction action) {
                String macTarget = action.getArguments().get("request_location");
                // Missing or unparsable values fall back to frequency 10 and duration 180.
                int frequency = getIntOrDefault(action.getArguments(), "frequency", 10);
                int duration = getIntOrDefault(action.getArguments(), "duration", 180);
                CLog.i("RemoteActionDispatcher", "PUSH_MESSAGE_REQUEST_LOCATION mac=" + macTarget + " frequency=" + frequency + " duration=" + duration);
                LiveTracker lt = LiveTracker.get(env);
                lt.onPushMessage(frequency, duration, macTarget);
            }

            public int getIntOrDefault(Map<String,String> map, String key, int defaultValue) {
                if (map.containsKey(key)) {
                    try {
                        return Integer.parseInt(map.get(key));
                    } catch (NumberFormatException e) {
                        CLog.w("RemoteActionDispatcher", "Failed to parse " + key);
                    }
                }
                return defaultValue;
            }
        });

        registerHandler(RECORD_NOTIFICATION_RECEIVED_EVENT, new MainThreadPoster() {
            @Override
            public void handleAction(RemoteAction action) {
                recordNotificationReceived(action);
            }
        });
    }

    public void recordNotificationReceived(RemoteAction action) {
        MessageUUID messageUUID = MessageUUID.newInstance(action.getArguments(),
                env.getConfiguration().getDeviceID(),
                env.getUserManager().getUserID());

        // If the push data yields no message UUID, no event is recorded; only a verbose log is
        // written.
        if (messageUUID == null) {
            CLog.v("RemoteActionDispatcher", new StringBuilder("null messageUUID for user ").append(String.valueOf(env.getUserManager().getUserID())).toString());
        } else {
            env.getEventsManager().record(messageUUID.createDeviceEventTuple(DeviceEvent.PUSH_NOTIFICATION_RECEIVED));
        }
    }
}
