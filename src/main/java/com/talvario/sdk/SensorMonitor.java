/*
 * Checks whether one hardware sensor delivers changing readings during a trip. The second
 * onSensorStartRequest starts sampling: it records the start in elapsed realtime and registers
 * this listener. onSensorChanged counts samples, notes whether values differ from the previous
 * reading, and unregisters once 30000 ms have passed since the start. onTripStop asks currentState
 * for a verdict and records an accelerometer or gyroscope failure event when it is -1. reset
 * clears the counters between trips, and the instance lock guards the counters shared by the
 * sensor callback and other callers.
 */
package com.talvario.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.talvario.sdk.tuple.DeviceEvent;

class SensorMonitor implements SensorEventListener {

    private static final String PRE = "SensorMonitor";
    private final DeviceEventsManager eventsManager;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final int sensorType;
    private long samplingStartMs = 0;
    private int sampleCount = 0;
    private int startRequests = 0;
    private boolean valuesChanged = false;
    /**
     * Ten minutes: currentState gives no verdict until this much time has passed since sampling
     * began.
     */
    private final static long SAMPLING_INTERVAL_MS = 10 * 60 * 1000;
    /**
     * 600000 / 20 = 30000 ms, the time after the start when the listener unregisters on the next
     * event.
     */
    private static final long MAX_SENSOR_SAMPLING_DELAY_MS = SAMPLING_INTERVAL_MS / 20;

    /**
     * The previous reading starts at zero, so a first reading of 0, 0, 0 does not count as a
     * change.
     */
    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;

    public SensorMonitor(Context context, int sensorType, DeviceEventsManager eventsManager) {
        this.sensorType = sensorType;
        this.eventsManager = eventsManager;
        Sensor s = null;
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                CLog.e(PRE, "Cannot access SensorManager");
                return;
            }
            s = sensorManager.getDefaultSensor(sensorType);
            if (s == null) {
                CLog.e(PRE, "Cannot access sensor " + sensorType);
            }
        } finally {
            // Runs on every path, including the early return when SensorManager is missing, so the
            // final sensor field is always assigned, to null if unavailable.
            sensor = s;
        }
    }

    /**
     * 0 = unknown
     * 1 = works
     * -1 = doesn't work
     *
     * @return -1 for doesn't work, 0 for unknown, or 1 for works
     */
    private synchronized int currentState() {
        if (sensor == null) {
            return -1;
        }
        // Returns 0 before sampling starts and during the first ten minutes after it starts.
        if (samplingStartMs == 0 || elapsedSinceStart() < SAMPLING_INTERVAL_MS) {
            return 0;
        }
        // sampling scheduled AND period elapsed AND no samples or unchanged values
        if (sampleCount <= 0) {
            // For example, ten minutes after the start with no events at all, the sensor is judged
            // not working.
            return -1;
        }
        // Samples that all repeat the same x, y, z values also count as not working.
        if (!valuesChanged) {
            return -1;
        }
        return 1;
    }

    private long elapsedSinceStart() {
        // A zero start means sampling never began, so elapsed time is reported as zero.
        if (samplingStartMs <= 0) {
            return 0;
        }
        return SystemClock.elapsedRealtime() - samplingStartMs;
    }

    private synchronized void startSampling() {
        CLog.i(PRE, "starting sampleCount=" + sampleCount);
        samplingStartMs = SystemClock.elapsedRealtime();
        registerSensor(true);
    }

    public void onSensorStartRequest() {
        ++startRequests;
        // Sampling starts only on the second request. Later requests do nothing until reset sets
        // the count back to zero.
        if (startRequests == 2) {
            startSampling();
        }
    }

    public synchronized void reset() {
        samplingStartMs = 0;
        sampleCount = 0;
        valuesChanged = false;
        startRequests = 0;
    }

    public synchronized void onTripStop() {
        int state = currentState();
        CLog.v(PRE, "onTripStop " + sensorType + " " + state);
        // Only accelerometer and gyroscope types record an event. Other sensor types only produce
        // the log line.
        if (state == -1) {
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                CLog.w(PRE, "onTripStop ACCEL_FAILURE, trip duration=" + elapsedSinceStart());
                eventsManager.record(DeviceEvent.ACCEL_FAILURE);
            } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
                CLog.w(PRE, "onTripStop GYRO_FAILURE, trip duration=" + elapsedSinceStart());
                eventsManager.record(DeviceEvent.GYRO_FAILURE);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        long nowMs = SystemClock.elapsedRealtime();

        synchronized (this) {
            ++sampleCount;
            if (x != lastX || y != lastY || z != lastZ) {
                valuesChanged = true;
            }
            // stop listening once the sampling delay since the start has passed
            if (samplingStartMs + MAX_SENSOR_SAMPLING_DELAY_MS < nowMs) {
                registerSensor(false);
            }
        }

        // The previous reading is updated after the lock is released, and the next event compares
        // against it.
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    private void registerSensor(boolean register) {
        if (register) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            sensorManager.unregisterListener(this, sensor);
        }
    }
}
