/*
 * Receives system broadcasts for power, Bluetooth headset and A2DP connections, battery low or
 * okay, and boot, and forwards each one to SDK components. Nothing is handled until the SDK is
 * initialized, and intents missing a context or action are dropped. Power and Bluetooth events
 * mark the device as not still and restart the Bluetooth scan bootstrapper with a reason. Battery
 * events update the BatteryMonitor low flag and re-evaluate it, and a power disconnect or boot
 * discards the stored battery point. Bluetooth connects or disconnects for a present device go on
 * to BtAutoManager.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvario.sdk.internal.types.BtScanRestart;

public class OsStateChangeReceiver
        extends BroadcastReceiver {

    private static final String TAG = "OsStateChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Checked first, so no SDK singleton is touched before initialization.
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return;
        }

        if (intent == null ||
                context == null ||
                intent.getAction() == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        String action = intent.getAction();

        CLog.v(TAG, "onReceive " + action);
        switch (action) {
            case Intent.ACTION_POWER_CONNECTED:
            case Intent.ACTION_POWER_DISCONNECTED:
                StillnessDetector.get(appContext).setNotStill(StillnessDetector.Trigger.POWER);
                BgTripReceiver.poke(TAG, appContext);
                // Both power actions share this branch; plugged only picks the restart reason and
                // whether to discard the battery point.
                boolean plugged = Intent.ACTION_POWER_CONNECTED.equals(action);
                BtScanBootstraper.get(appContext).restartIfElapsed(plugged ? BtScanRestart.POWER_CONNECTED : BtScanRestart.POWER_DISCONNECTED);
                // Only unplugging discards the stored battery point.
                if (!plugged) {
                    BatteryMonitor.get(appContext).discardBatteryPoint();
                }
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                // ServiceManager is told about the action before any other Bluetooth handling.
                ServiceManager.getInstance(appContext).unblockStartForegroundService(action);
                CLog.v(TAG, "Received " + action);

                // Fresh environment objects are built for each broadcast and shared by the
                // bootstrapper and BtAutoManager below.
                DefaultCoreEnv env = new DefaultCoreEnv(appContext);
                TagEnvironment tagEnv = new TagEnvironment(appContext);
                BtScanBootstraper.get(env, tagEnv).restartIfElapsed(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)?BtScanRestart.BLUETOOTH_HEADSET: BtScanRestart.BLUETOOTH_A2DP);

                StillnessDetector.get(appContext).setNotStill(StillnessDetector.Trigger.BT_AUTO);

                // Any exception in the device handling is logged rather than thrown out of
                // onReceive.
                try {
                    // EXTRA_STATE is the BluetoothProfile key used by both headset and A2DP
                    // broadcasts; a missing extra gives -1, which matches neither state below, so
                    // the event is skipped, as are intermediate connecting or disconnecting
                    // states.
                    final int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                            -1);
                    if (state == BluetoothHeadset.STATE_CONNECTED ||
                            state == BluetoothHeadset.STATE_DISCONNECTED) {
                        final Bundle extras = intent.getExtras();
                        final BluetoothDevice device = (BluetoothDevice) extras.getParcelable(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null) {
                            CLog.d(TAG, "Bt device " + (state==BluetoothHeadset.STATE_CONNECTED?"connected":"disconnected"));
                            BtAutoManager manager = BtAutoManager.getInstance(env, tagEnv);
                            manager.onConnectionStateChanged(state, device);
                        } else {
                            CLog.w(TAG, action + " null device state=" + state);
                        }
                    }
                } catch (Exception e) {
                    CLog.e(TAG, action, e);
                }
                break;
            case Intent.ACTION_BATTERY_LOW:
                // The low flag is set before evaluateBatteryOk so the evaluation sees the new
                // state.
                BatteryMonitor.get(appContext).setPhoneBatteryLow(true);
                BatteryMonitor.get(appContext).evaluateBatteryOk(true);
                BtScanBootstraper.get(appContext).restartIfElapsed(BtScanRestart.BATTERY_LOW);
                break;
            case Intent.ACTION_BATTERY_OKAY:
                BatteryMonitor.get(appContext).setPhoneBatteryLow(false);
                BatteryMonitor.get(appContext).evaluateBatteryOk(true);
                BtScanBootstraper.get(appContext).restartIfElapsed(BtScanRestart.BATTERY_OK);
                break;
            case Intent.ACTION_BOOT_COMPLETED:
                // After a reboot any stored battery point is discarded.
                BatteryMonitor.get(appContext).discardBatteryPoint();
                break;
            default:
                // Any other action is only logged.
                CLog.d(TAG, "Unexpected action=" + action);
        }
    }
}
