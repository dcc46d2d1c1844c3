/*
 * Connects a voice call to a conference as an RxJava Single. It fetches a device token from
 * MedraConfig, wraps the token and the conference id into Twilio ConnectOptions, then starts a
 * call and emits a CallController2 once Twilio reports the call connected. Each subscription runs
 * the whole chain again. The call listener passes ringing, reconnect and disconnect events to the
 * controller for the life of the call, while only connect success or failure completes the Single.
 * If the subscriber disposes before the call connects, the started call is disconnected.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.ConnectOptions;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class VoiceCallFactory {
    private VoiceConnector voiceConnector;
    private MedraConfig medraConfig;

    public VoiceCallFactory(
            MedraConfig medraConfig,
            VoiceConnector voiceConnector
    ) {
        this.medraConfig = medraConfig;
        this.voiceConnector = voiceConnector;
    }

    public VoiceCallFactory(MedraConfig medraConfig) {
       this(medraConfig, new VoiceConnector());
    }

    /**
     * Equivalent to token.map(toOptions).flatMap(toCall); a token fetch error passes through
     * unchanged and skips the connect step.
     */
    public io.reactivex.rxjava3.core.Single<CallController2> connect(String conferenceId, String gliaJwtToken, Context context) {
        io.reactivex.rxjava3.core.Single token = medraConfig.fetchDeviceToken(gliaJwtToken, conferenceId);
        io.reactivex.rxjava3.functions.Function toOptions = deviceToken -> buildOptions(conferenceId, (String) deviceToken);
        Objects.requireNonNull(token);
        io.reactivex.rxjava3.internal.operators.single.SingleMap options = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(token, toOptions);
        io.reactivex.rxjava3.functions.Function toCall = connectOptions -> connectDeferred(conferenceId, context, (ConnectOptions) connectOptions);
        return new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<>(options, toCall);
    }

    private io.reactivex.rxjava3.core.SingleSource connectDeferred(String conferenceId, Context context,
                                   ConnectOptions connectOptions) {
        return connectSingle(conferenceId, connectOptions, context);
    }

    private ConnectOptions buildOptions(String conferenceId, String token) {
        return createOptions(token, conferenceId);
    }

    private io.reactivex.rxjava3.core.Single<CallController2> connectSingle(String conferenceId, ConnectOptions
            connectOptions, Context context) {
        return new io.reactivex.rxjava3.internal.operators.single.SingleCreate<>(emitter ->
                connectWithListener(conferenceId, context, connectOptions, emitter));
    }

    private void connectWithListener(String conferenceId, Context context, ConnectOptions connectOptions,
                                     io.reactivex.rxjava3.core.SingleEmitter emitter) {
        // A fresh controller for each connection attempt; it receives call events both before and
        // after the Single succeeds.
        CallController2 controller = new CallController2(conferenceId);
        // Set only in onConnected, so the cancel action can tell a call already handed to the
        // controller from one still pending.
        AtomicBoolean connected = new AtomicBoolean(false);
        Call startedCall = voiceConnector.connectVoice(context, connectOptions,
                new Call.Listener() {
                    @Override
                    public void onRinging(Call call) {
                        controller.onCallRinging(call);
                    }

                    @Override
                    public void onConnectFailure(Call call, CallException e) {
                        // A failure before connection ends the Single with a classified
                        // MedraException, and the controller is not notified.
                        MedraException cause = toMedraException(e);
                        emitter.onError(cause);
                    }

                    @Override
                    public void onReconnecting(Call call, CallException callException) {
                        controller.onCallReconnecting(call, callException);
                    }

                    @Override
                    public void onReconnected(Call call) {
                        controller.onCallReconnected(call);
                    }

                    @Override
                    public void onConnected(Call call) {
                        // The controller gets the call before the flag is set and before the
                        // emission, so the subscriber never receives a controller without a call.
                        controller.setCall(call);
                        connected.set(true);
                        emitter.onSuccess(controller);
                    }

                    @Override
                    public void onDisconnected(Call call, CallException e) {
                        controller.onCallDisconnected(call, e);
                    }
                });
        // Also runs once the Single terminates: after success the flag is true and the call stays
        // up; after a connect failure or an early dispose, disconnect is called on the started
        // call if there is one.
        emitter.setCancellable(() -> {
            if (!connected.get() && startedCall != null) {
                startedCall.disconnect();
            }
        });
    }

    /**
     * Example: code 31502 gives NETWORK_TIMEOUT, and any code not listed below gives
     * INTERNAL_ERROR; both keep the exception's message.
     */
    private MedraException toMedraException(CallException e) {
        int errorCode = e.getErrorCode();
                MedraException cause;
        // These Twilio error codes are reported as network timeouts
        if (errorCode == 31005
                || errorCode == 31502
                || errorCode == 31530) {
            cause = new MedraException(e.getMessage(), MedraException.ErrorCause.NETWORK_TIMEOUT);
        } else {
            cause = new MedraException(e.getMessage(), MedraException.ErrorCause.INTERNAL_ERROR);
        }
        return cause;
    }

    /**
     * The token goes to the builder as the access token, and the conference id is sent as the only
     * custom parameter, conference_id.
     */
    private ConnectOptions createOptions(String token, String conferenceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("conference_id", conferenceId);
        return new ConnectOptions.Builder(token)
                .params(map)
                .build();
    }
}
