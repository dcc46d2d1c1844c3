/*
 * Samples distraction-related phone state (screen and keyguard, call state, audio routing, dock
 * state) and records each one only when it differs from the last value seen. recordAllStates takes
 * one sample of each; audio is sampled only when the audio logging level is above zero.
 * resetStates forgets the last UI, call and audio values so the next sample is recorded again, but
 * it keeps the dock state. UI and dock changes go to TupleWriter, while audio and call changes are
 * pushed to the filter engine as JSON list entries. All output is skipped when phone telematics
 * logging is off, though the last value is still updated.
 */
package com.talvario.sdk;

import android.Manifest;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.talvario.sdk.tuple.AudioTuple;
import com.talvario.sdk.tuple.DockedStateTuple;
import com.talvario.sdk.tuple.TelephoneTuple;
import com.talvario.sdk.tuple.UITuple;
import com.talvario.sdk.util.GsonHelper;

import java.lang.reflect.Type;

class DistractionStateMonitor {
    private final CoreEnv env;
    private final TelephonyManager telephonyManager;
    private final AudioManager audioManager;
    private final KeyguardManager keyguardManager;
    private final ScreenStateMonitor screenState;
    private final BluetoothAdapter bluetoothAdapter;

    /**
     * Looks up the telephony, audio and keyguard services from the env context and builds a new
     * ScreenStateMonitor; the second constructor takes these directly instead.
     */
    public DistractionStateMonitor(CoreEnv env, BluetoothAdapter bluetoothAdapter) {
        this(
            env,
            bluetoothAdapter,
            (TelephonyManager) env.getContext().getSystemService(Context.TELEPHONY_SERVICE),
            (AudioManager) env.getContext().getSystemService(Context.AUDIO_SERVICE),
            (KeyguardManager) env.getContext().getSystemService(Context.KEYGUARD_SERVICE),
            new ScreenStateMonitor(env.getContext())
            );
    }

    public DistractionStateMonitor(CoreEnv env,
                                   BluetoothAdapter bluetoothAdapter,
                                   TelephonyManager telephonyManager,
                                   AudioManager audioManager,
                                   KeyguardManager keyguardManager,
                                   ScreenStateMonitor screenState) {
        this.env = env;
        this.telephonyManager = telephonyManager;
        this.audioManager = audioManager;
        this.keyguardManager = keyguardManager;
        this.screenState = screenState;
        // May be null; recordAudioState then treats the Bluetooth headset as not connected.
        this.bluetoothAdapter = bluetoothAdapter;
    }

    /**
     * The last recorded values. Null means nothing has been recorded yet, so the first sample
     * always counts as a change.
     */
    private UITuple.UIEvent lastUiEvent;
    private AudioTuple lastAudioTuple;
    private TelephoneTuple.TelephoneEvent lastTelephoneEvent;
    private DockedStateTuple lastDockedState;

    {
        lastUiEvent = null;
        lastAudioTuple = null;
        lastTelephoneEvent = null;
        lastDockedState = null;
    }

    private void recordDockedState() {
        // Registering a null receiver for the sticky dock intent returns the last dock broadcast
        // without subscribing. Null means no such broadcast exists, and the device is treated as
        // undocked.
        final Intent dockStatusIntent = env.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_DOCK_EVENT));
        // A dock intent without the extra yields -1, which is neither undocked nor car, so it
        // counts as docked but not in a car.
        int dockState = dockStatusIntent==null?
                Intent.EXTRA_DOCK_STATE_UNDOCKED :
                dockStatusIntent.getIntExtra(Intent.EXTRA_DOCK_STATE, -1);

        final boolean isCar = dockState == Intent.EXTRA_DOCK_STATE_CAR;
        DockedStateTuple tuple = new DockedStateTuple(dockState != Intent.EXTRA_DOCK_STATE_UNDOCKED, isCar);

        // resetStates does not clear lastDockedState, so after a reset the dock state is written
        // again only when it actually changes.
        if (!tuple.equals(lastDockedState)) {
            if (AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
                TupleWriter.writeDockedStateTuple(tuple);
                CLog.v("DistractionMonitor", "dockedState " + tuple);
            }
            lastDockedState = tuple;
        }
    }

    /**
     * True below API 31, when READ_PHONE_STATE is granted, or when the app targets an SDK below
     * 31. Otherwise recordCallState reports CALL_STATE_UNAVAILABLE.
     */
    public boolean hasPhoneStatePermission() {
        // the call state is only read when this returns true
        return Build.VERSION.SDK_INT < 31 ||
                androidx.core.content.ContextCompat.checkSelfPermission(env.getContext(), Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED ||
                env.getContext().getApplicationInfo().targetSdkVersion < 31
                ;
    }

    public void resetStates() {
        lastUiEvent = null;
        lastTelephoneEvent= null;
        lastAudioTuple = null;
    }

    public void recordAllStates() {
        recordUiState();
        recordCallState();
        if (env.getInternalConfiguration().getAudioStateLoggingLevel() > 0) {
            recordAudioState();
        }
        recordDockedState();
    }

    /**
     * Route order: wired headset, then speakerphone, then A2DP, then a connected headset profile,
     * else DEFAULT. Example: a wired headset plugged in while A2DP is on gives HEADPHONES.
     */
    public void recordAudioState() {
        boolean wiredHeadsetOn = audioManager.isWiredHeadsetOn();
        boolean speakerphoneOn = audioManager.isSpeakerphoneOn();
        // the bt a2dp check must come before the bluetooth headset check
        boolean btA2dpOn = audioManager.isBluetoothA2dpOn();
        // Any headset state other than disconnected, connecting included, counts as connected.
        boolean bluetoothHeadsetConnected = bluetoothAdapter != null &&
                bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED;
        int currentCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        boolean musicActive = audioManager.isMusicActive();
        // Example: music volume 9 and call volume 5 give 9 while music plays and 5 when it does
        // not.
        int currentVolume = musicActive ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : currentCallVolume;

        AudioTuple.AudioRoute audioRoute = AudioTuple.AudioRoute.DEFAULT;
        if (wiredHeadsetOn) {
            audioRoute = AudioTuple.AudioRoute.HEADPHONES;
        } else if (speakerphoneOn) {
            audioRoute = AudioTuple.AudioRoute.SPEAKERPHONE;
        } else if (btA2dpOn) {
            audioRoute = AudioTuple.AudioRoute.BLUETOOTHA_2DP;
        } else if (bluetoothHeadsetConnected) {
            audioRoute = AudioTuple.AudioRoute.BLUETOOTH_HEADSET;
        }
        int audioModeInt = audioManager.getMode();
        AudioTuple.AudioMode am = AudioTuple.getAudioMode(audioModeInt);

        AudioTuple tuple = new AudioTuple(audioRoute, currentVolume, musicActive, am);
        // The last value is set before the push, as in recordCallState, so a push that throws is
        // not retried while the tuple stays the same.
        if (!tuple.equals(lastAudioTuple)) {
            lastAudioTuple = tuple;
            Type audioTupleType = new com.google.gson.reflect.TypeToken<AudioTuple>(){}.getType();
            String json = GsonHelper.getGson().toJson(tuple, audioTupleType);

            if(AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
                try {
                    env.getFilterEngine().pushJSONListEntry("audio_state", json);
                } catch (Exception e) {
                    // Logs the prefix plus the cause's message and throws it wrapped in
                    // FilterEngineException. In recordAllStates that also skips the dock sample
                    // that follows.
                    throw FilterEngineErrors.wrapFilterEngineError(e, new StringBuilder("exception thrown when trying to push audio_state json entry to filterengine: "), "DistractionMonitor", e);
                }
                CLog.v("DistractionMonitor", "audio_state "+tuple);
            }
        }
    }


    /**
     * Combines screen interactivity with the keyguard lock into one of four events; for example, a
     * screen that is on while the keyguard is locked gives SCREEN_ON_LOCKED.
     */
    public void recordUiState() {
        boolean locked = keyguardManager.isKeyguardLocked();
        boolean screenOn = screenState.isInteractive();
        UITuple.UIEvent uiEvent;
        if (screenOn) {
            uiEvent = locked ? UITuple.UIEvent.SCREEN_ON_LOCKED : UITuple.UIEvent.SCREEN_ON_UNLOCKED;
        } else {
            uiEvent = locked ? UITuple.UIEvent.SCREEN_OFF_LOCKED : UITuple.UIEvent.SCREEN_OFF_UNLOCKED;
        }

        if (lastUiEvent != uiEvent) {
            CLog.v("DistractionMonitor", "recordScreenChange locked="+locked+" screenOn="+screenOn);
            if (AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
                UITuple tuple = new UITuple(uiEvent);
                TupleWriter.writeUiTuple(tuple);
                CLog.v("DistractionMonitor", "ui " + uiEvent);
            }
            // Updated only after the write, so if writeUiTuple throws, the same event is tried
            // again on the next sample.
            lastUiEvent = uiEvent;
        }
    }

    public void recordCallState() {
        // Stays CALL_STATE_UNAVAILABLE without permission, and also when getCallState returns a
        // value that none of the three cases match.
        TelephoneTuple.TelephoneEvent event = TelephoneTuple.TelephoneEvent.CALL_STATE_UNAVAILABLE;
        if (hasPhoneStatePermission()) {
            int state = telephonyManager.getCallState();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    event = TelephoneTuple.TelephoneEvent.CALL_STATE_IDLE;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    event = TelephoneTuple.TelephoneEvent.CALL_STATE_OFFHOOK;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    event = TelephoneTuple.TelephoneEvent.CALL_STATE_RINGING;
                    break;
            }
        }

        // A change in permission alone also yields a new entry, for example from CALL_STATE_IDLE
        // to CALL_STATE_UNAVAILABLE.
        if (event != lastTelephoneEvent) {
            lastTelephoneEvent = event;
            TelephoneTuple tuple = new TelephoneTuple(event);
            Type telephoneTupleType = new com.google.gson.reflect.TypeToken<TelephoneTuple>(){}.getType();
            String json = GsonHelper.getGson().toJson(tuple, telephoneTupleType);

            if (AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
                try {
                    env.getFilterEngine().pushJSONListEntry("call_state", json);
                } catch (Exception e) {
                    throw FilterEngineErrors.wrapFilterEngineError(e, new StringBuilder("exception thrown when trying to push call_state json entry to filterengine: "), "DistractionMonitor", e);
                }
                CLog.v("DistractionMonitor", "call_state " + tuple);
            }
        }
    }
}
