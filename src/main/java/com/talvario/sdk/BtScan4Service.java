/*
 * Runs a time-limited Bluetooth LE scan cycle for tag and SVR devices on a dedicated handler
 * thread. onCreate starts the thread and queues either the main loop or a self-stop, depending on
 * adapter access and permissions. Each loop pass scans for 17 seconds, stops, waits 3 seconds, and
 * repeats while runScanLoop finds something to look for. onStartCommand re-arms a ten-minute
 * self-stop. onDestroy shuts the thread down, stops any scan left running, and clears the running
 * flag that runScanLoop checks.
 */
package com.talvario.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BtScan4Service extends Service {
    /**
     * Counted from the latest start command, because each onStartCommand removes the pending
     * self-stop and schedules it again.
     */
    private static final long selfStopDelayMs = TimeUnit.MINUTES.toMillis(10);

    private boolean running = false;
    private final Object lock = new Object();

    /**
     * Shared across instances; each new service takes the next value as its id for log lines.
     */
    private static int instanceCount = 0;
    private final int id = instanceCount++;
    private UserManager userManager;
    private Configuration configuration;
    private Context context;
    private StillnessDetector stillnessDetector;
    private TagController tagController;
    private SvrTagHandler svrController;
    private ScanLoopHandler scanLoopHandler;
    private CmtBluetoothAdapter bluetoothAdapter;
    private LegacyScanMatcher scanCallback;

    public BtScan4Service() {

    }

    public static int getId(BtScan4Service service) {
        return service.id;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public boolean isTagConnected() {
        return TagController.isConnected();
    }

    public boolean isTagConnecting() {
        return TagController.isConnecting();
    }

    public void startScanHandler() {
        // Under the lock, at most one scan handler thread exists at a time.
        synchronized(lock) {
            if (scanLoopHandler == null) {
                HandlerThread thread = new HandlerThread("CmtBtScan4");
                thread.start();
                scanLoopHandler = new ScanLoopHandler(thread.getLooper());
            }
        }
    }

    public void stopScanHandler() {
        synchronized(lock) {
            if (scanLoopHandler != null) {
                // Pending loop, stop and self-stop messages are dropped first so none of them runs
                // after the looper quits.
                scanLoopHandler.removeCallbacksAndMessages(null);
                scanLoopHandler.getLooper().quitSafely();
                // may be shutting down on handler thread itself
                if (!"CmtBtScan4".equals(Thread.currentThread().getName())) {
                    try {
                        scanLoopHandler.getLooper().getThread().join();
                    } catch (InterruptedException ex) {
                        CLog.e("BtScan4Service", "stopHandler", ex);
                    }
                }
                scanLoopHandler = null;
            }
        }
    }

    /**
     * Returns false if the adapter call throws NullPointerException or SecurityException. The
     * matcher is refreshed only after a successful stop.
     */
    public boolean stopLeScan() {
        try {
            bluetoothAdapter.stopLeScan(scanCallback);
        } catch (NullPointerException ex) {
            CLog.w("BtScan4Service", "Null adapter in Bt4Scan: " + ex.getMessage());
            return false;
        } catch (SecurityException ex) {
            CLog.w("BtScan4Service", "Security error in Bt4Scan: " + ex.getMessage());
            return false;
        }

        stopScanCallback(scanCallback);
        return true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the loop message is queued, so the first SCAN_MAIN_LOOP passes the isRunning
        // check.
        synchronized (this) {
            running = true;
        }

        // start scan loop handler thread
        startScanHandler();

        // initialize dependencies unless they were injected
        if (context == null) {
            context = getApplicationContext();
            this.userManager = UserManager.get(context);
            this.configuration = AppConfiguration.getConfiguration(context);
            this.stillnessDetector = StillnessDetector.get(context);
            this.tagController = TagController.get(context);
            this.svrController = SvrTagHandler.getInstance(context);
        }

        this.bluetoothAdapter = getBluetoothAdapter();
        // Without an adapter or permissions, the service ends itself through the handler instead
        // of entering the scan loop.
        if (bluetoothAdapter == null) {
            CLog.w("BtScan4Service", "Cannot access Bt adapter");
            scanLoopHandler.sendEmptyMessage(ScanLoopHandler.SCAN_SELF_STOP);
        } else if (!TagUtils.hasTagBluetoothPermissions(context)) {
            CLog.w("BtScan4Service", "Missing permissions");
            scanLoopHandler.sendEmptyMessage(ScanLoopHandler.SCAN_SELF_STOP);
        } else {
            scanLoopHandler.sendEmptyMessage(ScanLoopHandler.SCAN_MAIN_LOOP);
        }

        CLog.i("BtScan4Service", "created id=" + id);
    }

    @Override
    public void onDestroy() {
        stopScanHandler();

        // the handler thread has ended, so a scan it started is stopped here
        if (scanCallback != null) {
            stopLeScan();
        }

        synchronized (this) {
            running = false;
        }

        CLog.i("BtScan4Service", "destroyed id=" + id);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // stop the service after a fixed timeout
        CLog.v("BtScan4Service", "scheduling SELF_STOP for " + selfStopDelayMs);
        scanLoopHandler.removeMessages(ScanLoopHandler.SCAN_SELF_STOP);
        scanLoopHandler.sendEmptyMessageDelayed(ScanLoopHandler.SCAN_SELF_STOP, selfStopDelayMs);

        CLog.v("BtScan4Service", "onStartCommand " + (intent != null ? intent.getAction() : "") + " pid=" + android.os.Process.myPid());
        // START_STICKY lets the system recreate the service with a null intent, which is why the
        // log line guards the action.
        return START_STICKY;
    }

    /**
     * Returns true if the loop should continue running.
     */
    public boolean runScanLoop(int loopCount) {
        // Once onDestroy has cleared running, the next pass ends the loop.
        if (!isRunning()) {
            return false;
        }

        // log at info level on every 6th iteration
        if (loopCount % 6 == 0) {
            CLog.i("BtScan4Service", "ScanLoopHandler id=" + this.id + " " + loopCount);
        } else {
            CLog.v("BtScan4Service", "ScanLoopHandler id=" + this.id + " " + loopCount);
        }

        // A scan needs a logged-in user, the ability to scan, a need for SVR or tag detection, and
        // a device that is not still; failing any of these returns false and stops the service.
        DriveDetectorType detectorType = configuration.getActiveDriveDetector();

        boolean isLoggedIn = userManager.isAuthenticated();
        boolean canScan = (isLoggedIn && TagUtils.canBtScan(context));
        boolean checkSvr = (isLoggedIn && configuration.isSvrEnabled());
        boolean checkTag = (isLoggedIn && (detectorType == DriveDetectorType.TAG || detectorType == DriveDetectorType.EXTERNAL_WITH_TAG));
        boolean isStill = stillnessDetector.isStill();

        if (canScan && (checkSvr || checkTag) && !isStill) {
            // While a tag connection is in progress the loop stops. It also stops when SVR is off
            // and the tag is connected. Otherwise it scans, adding the tag entry only if the tag
            // is required and not yet connected. For example, SVR on with the tag connected scans
            // for SVR only.
            if (isTagConnecting()) {
                CLog.i("BtScan4Service", "skipping scan while connecting");
                return false;
            } else if (!checkSvr && (!checkTag || isTagConnected())) {
                CLog.i("BtScan4Service", "terminating scan: connected");
                return false;
            } else {
                boolean promoteTag = (checkTag && !isTagConnected());
                return startLeScan(promoteTag, checkSvr);
            }
        } else {
            return false;
        }
    }

    public boolean startLeScan(boolean promoteTag, boolean checkSvr) {

        // Each pass replaces scanCallback, so the next stopLeScan stops the matcher started here.
        List<PendingTag> callbacks = buildScanCallbacks(promoteTag, checkSvr);
        scanCallback = new LegacyScanMatcher(callbacks);
        try {
            // Returns true only if the adapter call did not throw.
            bluetoothAdapter.startLeScan(scanCallback);
            return true;
        } catch (NullPointerException ex) {
            CLog.w("BtScan4Service", "Null adapter in Bt4Scan: " + ex.getMessage());
        } catch (SecurityException ex) {
            CLog.w("BtScan4Service", "Security error in Bt4Scan: " + ex.getMessage());
        }

        return false;
    }

    /**
     * Injecting constructor. Because context is non-null, onCreate then skips its own lookups.
     */
    public BtScan4Service(Context context, UserManager userManager, Configuration configuration, StillnessDetector stillnessDetector, TagController tagController, SvrTagHandler svrController) {
        this.context = context;
        this.userManager = userManager;
        this.configuration = configuration;
        this.stillnessDetector = stillnessDetector;
        this.tagController = tagController;
        this.svrController = svrController;
    }

    public List<PendingTag> buildScanCallbacks(boolean promoteTag, boolean checkSvr) {
        List<PendingTag> callbacks = new ArrayList<>();

        if (checkSvr) {
            // All three SVR UUID states are matched by one entry handled by svrController.
            List uuids = new ArrayList<>();
            uuids.add(TagConstants.SVR_UUID_ACTIVE);
            uuids.add(TagConstants.SVR_UUID_PARKED);
            uuids.add(TagConstants.SVR_UUID_INACTIVE);

            PendingTag svr = new PendingTag("svr", svrController, uuids);
            callbacks.add(svr);
        }

        if (promoteTag) {
            // The tag entry matches the UUIDs that TagController provides for this caller.
            List uuids = TagController.getScanUuids(context, "BtScan4Service");

            PendingTag tag = new PendingTag("tag", tagController, uuids);
            callbacks.add(tag);
        }

        return callbacks;
    }

    public CmtBluetoothAdapter getBluetoothAdapter() {
        return TagUtils.getCmtBluetoothAdapter(this.context);
    }

    public void stopScanCallback(LegacyScanMatcher scanCallback) {
        scanCallback.refresh();
    }

    public class ScanLoopHandler extends Handler {
        public static final int SCAN_MAIN_LOOP = 1000;
        public static final int SCAN_STOP = 1001;
        public static final int SCAN_SELF_STOP = 1002;
        /**
         * Counts passes that started a scan. It picks the log level in runScanLoop and grows only
         * after a successful start.
         */
        public int scanLoopCount = 0;

        public ScanLoopHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            CLog.v("BtScan4Service", "handleMessage " + message.what);

            switch (message.what) {
                case SCAN_MAIN_LOOP:
                    // Each started scan schedules its own stop 17 seconds later, and SCAN_STOP
                    // schedules the next pass 3 seconds after that, a cycle of about 20 seconds.
                    if (runScanLoop(scanLoopCount)) {
                        scanLoopCount++;

                        // schedule stop of 17 seconds later
                        sendEmptyMessageDelayed(SCAN_STOP, 17000);
                    } else {
                        CLog.i("BtScan4Service", "ScanLoopHandler: stopping id=" + BtScan4Service.this.getId(BtScan4Service.this));

                        // stopSelf leads to onDestroy, which quits this looper and joins the
                        // thread from the main thread.
                        BtScan4Service.this.stopSelf();
                    }
                    break;
                case SCAN_STOP:
                    // Stops the current scan and refreshes its matcher before the pause.
                    stopLeScan();

                    // schedule repeat of 3 seconds later
                    sendEmptyMessageDelayed(SCAN_MAIN_LOOP, 3000);
                    break;
                case SCAN_SELF_STOP:
                    CLog.i("BtScan4Service", "Exiting id=" + BtScan4Service.this.getId(BtScan4Service.this) + " due to timeout");
                    BtScan4Service.this.stopSelf();
                    break;
                default:
                    CLog.w("BtScan4Service", "Unexpected message type " + message.what);
                    break;
            }
        }
    }
}
