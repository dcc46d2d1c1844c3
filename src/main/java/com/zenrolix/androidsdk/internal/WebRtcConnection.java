/*
 * Runs one WebRTC peer connection as caller or callee, trading SDP descriptions and ICE candidates
 * as JSON over the constructor's channel. The caller sends "connection-lock" and the callee
 * replies "connection-lock-confirm". The caller then creates and sends an offer, the callee sets
 * it and sends back an answer, and once the caller has set that answer, its stream Observable
 * emits. OfferObserver and AnswerObserver drive the SDP steps from WebRTC callbacks, and
 * PeerConnectionListener forwards local candidates and remote streams. Two PublishSubjects carry
 * these events into the returned Observables.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;

class WebRtcConnection {

    private static final String LOG_TAG = "Glia:Medra:PeerConnection";
    /**
     * All signalling in both roles goes through this channel; the signaler parameter of
     * connectAsCaller is only handed on to createStream.
     */
    private ConnectionChannel signaler;
    /**
     * Tells the caller that the remote answer has been set. The item is an empty string, and only
     * subscribers present at that moment receive it.
     */
    private io.reactivex.rxjava3.subjects.Subject<String> remoteDescriptionSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    /**
     * Receives remote streams from onAddStream. Because it is a PublishSubject, a stream added
     * before connectAsCallee's result is subscribed is not delivered.
     */
    private io.reactivex.rxjava3.subjects.Subject<MediaStream> remoteStreamSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    private PeerConnectionFactory peerConnectionFactory;
    private EglBase eglBase;
    private PeerConnection peerConnection;
    private SurfaceTextureHelper surfaceTextureHelper;
    private final MediaStreamManager mediaSession;
    /**
     * Collects every signal subscription made by connectAsCaller and connectAsCallee so dispose
     * can end them together.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    /**
     * Built once here and reused by every peer connection that connectAsCaller or connectAsCallee
     * creates.
     */
    private List<PeerConnection.IceServer> iceServers;

    public WebRtcConnection(final List<IceConfig.IceServers.IceServer> servers,
                            ConnectionChannel signaler,
                            Context context,
                            PeerConnectionFactory peerConnectionFactory,
                            EglBase eglBase,
                            io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> appState) {

        this.signaler = signaler;
        this.peerConnectionFactory = peerConnectionFactory;
        this.eglBase = eglBase;
        // Runs on a thread named "SurfaceThread" and shares the EGL context that
        // MediaStreamManager also receives; dispose releases it.
        this.surfaceTextureHelper = SurfaceTextureHelper.
                create("SurfaceThread", eglBase.getEglBaseContext());

        this.mediaSession = new MediaStreamManager(peerConnectionFactory,
                context,
                surfaceTextureHelper,
                eglBase.getEglBaseContext(),
                appState);

        this.disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        this.iceServers = toIceServers(servers);
    }

    public io.reactivex.rxjava3.core.Observable<OutgoingStream> connectAsCaller(MediaKind mediaType, ConnectionChannel signaler){
        // Replaces any earlier peerConnection. The listener routes local ICE candidates and remote
        // streams back into this instance.
        peerConnection = peerConnectionFactory.createPeerConnection(createConfiguration(), new PeerConnectionListener());

        // When creation fails, the returned Observable errors with INTERNAL_ERROR and no signal
        // subscriptions are made.
        if (peerConnection == null) {
            MedraException exception = new MedraException("Failed to create peer connection", MedraException.ErrorCause.INTERNAL_ERROR);
            return io.reactivex.rxjava3.core.Observable.error(exception);
        }

        OfferObserver offerObserver = new OfferObserver(peerConnection);

        // Sets the callee's answer as the remote description, after which
        // OfferObserver.onSetSuccess fires remoteDescriptionSubject. An exception thrown in a
        // handler, such as a JSONException from a message without "type" or "sdp", ends that
        // subscription and reaches logError.
        disposables.add(listenForSignal("answer-add-description").subscribe(raw -> applyRemoteSdpAnswer(offerObserver, raw),
                WebRtcConnection::logError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        // The confirm's content is not read; its arrival alone starts the offer, which
        // OfferObserver then sets locally and sends as "offer-add-description".
        disposables.add(listenForSignal("connection-lock-confirm").subscribe(callback -> createOffer(offerObserver, mediaType, callback),
                WebRtcConnection::logError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        disposables.add(listenForSignal("add-ice-candidate")
                .subscribe(this::addIceCandidate,
                        WebRtcConnection::logError,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        return mediaSession.createStream(mediaType, signaler)
                .flatMap(this::addLocalStream);
    }

    public io.reactivex.rxjava3.core.Observable<MediaStreamRenderer> connectAsCallee(OutcomeFlag flag) {
        peerConnection = peerConnectionFactory.createPeerConnection(createConfiguration(), new PeerConnectionListener());
        if (peerConnection == null) {
            MedraException exception = new MedraException("Failed to create peer connection", MedraException.ErrorCause.INTERNAL_ERROR);
            return io.reactivex.rxjava3.core.Observable.error(exception);
        }
        // Whether the answer also asks to receive video is decided by flag.isResolved() when the
        // answer is created.
        AnswerObserver answerObserver = new AnswerObserver(peerConnection, flag);

        disposables.add(listenForSignal("connection-lock")
                .subscribe(this::sendConnectionLockConfirm,
                        WebRtcConnection::logError,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        // Setting the remote offer makes AnswerObserver create the answer, set it locally and send
        // it back.
        disposables.add(listenForSignal("offer-add-description")
                .subscribe(callback -> applyRemoteSdp(answerObserver, callback),
                        WebRtcConnection::logError,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        disposables.add(listenForSignal("add-ice-candidate")
                .subscribe(this::addIceCandidate,
                        WebRtcConnection::logError,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        // Each remote stream is wrapped by MediaStreamManager as it arrives. Nothing in this class
        // completes or errors remoteStreamSubject.
        return remoteStreamSubject.map(mediaSession::wrap);
    }

    private void sendConnectionLockConfirm(JSONObject input) {
        // The random number is only a payload; the caller's handler ignores it.
        signaler.sendValue("connection-lock-confirm", Math.random());
    }

    private void applyRemoteSdp(SdpObserver observer, JSONObject raw) throws JSONException {
        setRemoteDescription(observer, raw);
    }

    private void applyRemoteSdpAnswer(SdpObserver observer, JSONObject raw) throws JSONException {
        setRemoteDescription(observer, raw);
    }

    /**
     * Expects string fields "type" and "sdp", and the type goes through fromCanonicalForm, so
     * {"type":"answer", ...} becomes Type.ANSWER. A missing field throws JSONException before
     * anything is set.
     */
    private void setRemoteDescription(SdpObserver observer, JSONObject raw) throws JSONException {
        SessionDescription sessionDescription = new SessionDescription(
                SessionDescription.Type.fromCanonicalForm(raw.getString("type")),
                raw.getString("sdp"));
        peerConnection.setRemoteDescription(observer, sessionDescription);
    }

    private void createOffer(SdpObserver offerObserver, MediaKind mediaType, JSONObject callback) {
        // The signal's content is ignored; mediaType only decides whether video is requested in
        // addition to audio.
        peerConnection.createOffer(offerObserver, createMediaConstraints(mediaType.isVideo()));
    }

    private void addIceCandidate(JSONObject iceCandidate) {
        // The reverse of the conversion in PeerConnectionListener.onIceCandidate; remote
        // candidates are applied as they arrive, in both roles.
        IceCandidateDto iceCandidateDto = JsonUtil.fromJson(iceCandidate, IceCandidateDto.class);
        peerConnection.addIceCandidate(iceCandidateDto.toIceCandidate());
    }

    private io.reactivex.rxjava3.core.Observable<JSONObject> listenForSignal(String signal) {
        return JsonSubscriptions.subscribeJson(signaler, signal);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.mediaSession.onActivityResult(requestCode, resultCode, data);
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.mediaSession.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void dispose() {
        // clear disposes the subscriptions but keeps the container usable. The null checks and
        // resets let dispose run more than once.
        this.disposables.clear();
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
    }

    private io.reactivex.rxjava3.core.ObservableSource<OutgoingStream> addLocalStream(OutgoingStream stream) {
        // The stream is added before the lock goes out, so the offer created after the confirm
        // includes it.
        peerConnection.addStream(stream.getMediaStream());
        signaler.sendValue("connection-lock", Math.random());
        // Emits the same stream once the first remote-description signal arrives, and the empty
        // answer string is dropped. An error from OfferObserver.onSetFailure reaches the caller
        // here instead.
        return remoteDescriptionSubject.take(1L).map((answer) -> keepStream(stream,answer));
    }

    private static OutgoingStream keepStream(OutgoingStream stream, String answer) {
        return stream;
    }

    private MediaConstraints createMediaConstraints(boolean video) {
        MediaConstraints sdpMediaConstraints = new MediaConstraints();
        // Audio is always requested; with video false, only OfferToReceiveAudio=true is set.
        if (video) {
            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        }
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        return sdpMediaConstraints;
    }

    private static void logError(Throwable throwable) {
        Log2.error(LOG_TAG, throwable.getMessage(),  throwable);
    }

    private List<PeerConnection.IceServer> toIceServers(final List<IceConfig.IceServers.IceServer> servers) {
        // Maps each configured server one to one; an empty list gives a configuration without ICE
        // servers.
        return servers.stream().map(WebRtcConnection::createIceServer).collect(Collectors.toList());
    }

    static PeerConnection.IceServer createIceServer(final IceConfig.IceServers.IceServer server) {
        final String uri = server.getUri().toString();
        return PeerConnection.IceServer.builder(uri).setPassword(server.getCredential()).setUsername(server.getUsername()).createIceServer();
    }

    private PeerConnection.RTCConfiguration createConfiguration() {
        // Max bundle and required RTCP mux put all media on one transport. Continual gathering
        // keeps reporting candidates through onIceCandidate after the first round. Plan B fits the
        // stream-level addStream and onAddStream used here, which libwebrtc rejects under Unified
        // Plan.
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        configuration.keyType = PeerConnection.KeyType.ECDSA;
        configuration.enableDtlsSrtp = Boolean.TRUE;
        configuration.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B;
        return configuration;
    }

    /**
     * Callee-side SDP handler. onSetSuccess runs twice: first after the remote offer is set, then
     * after its own answer is set locally.
     */
    public class AnswerObserver implements SdpObserver {
        private PeerConnection peerConnection;
        private SessionDescription  sessionDescription;
        private OutcomeFlag outcomeFlag;

        public AnswerObserver(PeerConnection peerConnection, OutcomeFlag outcomeFlag) {
            this.peerConnection = peerConnection;
            this.outcomeFlag = outcomeFlag;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Kept so onSetSuccess can send the answer's text once setLocalDescription has
            // finished.
            this.sessionDescription = sdp;
            peerConnection.setLocalDescription(this, sdp);
        }

        @Override
        public void onSetSuccess() {
            // No local description yet means the remote offer was just set, so an answer is
            // created; once that answer is set locally, it is sent to the caller.
            if (peerConnection.getLocalDescription() == null) {
                peerConnection.createAnswer(this, createMediaConstraints(outcomeFlag.isResolved()));
                Log2.info(LOG_TAG, "Successfully set remote description");
            } else {
                Log2.info(LOG_TAG, "Successfully set local description");
                try {
                    JSONObject sdp = new JSONObject().put("type", "answer")
                            .put("sdp", sessionDescription.description);
                    signaler.send("answer-add-description", sdp);
                } catch (JSONException e) {
                    Log2.error(LOG_TAG, "Failed to build session description", e);
                }
            }
        }

        @Override
        public void onCreateFailure(String message) {
            Log2.log(LOG_TAG, "Failed to create offer, reason: " + message);
        }

        @Override
        public void onSetFailure(String message) {
            if (peerConnection.getRemoteDescription() == null) {
                Log2.log(LOG_TAG, "Failed to set local session description, reason: " + message);
            } else {
                Log2.log(LOG_TAG, "Failed to set remote session description, reason: " + message);
            }
        }
    }

    /**
     * Remote streams go to remoteStreamSubject and local ICE candidates go to the peer as
     * "add-ice-candidate"; state changes are only logged.
     */
    public class PeerConnectionListener extends ObserverAdapter {

        @Override
        public void onAddStream(MediaStream mediaStream) {
            remoteStreamSubject.onNext(mediaStream);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Log2.info(LOG_TAG, "Received local ICE candidate");
            IceCandidateDto iceCandidateDto = IceCandidateDto.from(iceCandidate);
            signaler.send("add-ice-candidate", JsonUtil.toJson(iceCandidateDto));
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log2.info(LOG_TAG, "ICE connection state changed, new state: " + iceConnectionState.toString());
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Log2.info(LOG_TAG, "ICE gathering state changed, new state: " + iceGatheringState.toString());
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Log2.info(LOG_TAG, "signaling state changed, new state: " + signalingState.toString());
        }
    }

    /**
     * Caller-side SDP handler. onSetSuccess runs once after the local offer is set and once after
     * the remote answer is set.
     */
    public class OfferObserver implements SdpObserver {
        private PeerConnection peerConnection;
        private SessionDescription sessionDescription;

        public OfferObserver(PeerConnection peerConnection) {
            this.peerConnection = peerConnection;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            this.sessionDescription = sdp;
            peerConnection.setLocalDescription(this, sdp);
        }

        @Override
        public void onSetSuccess() {
            // With no remote description yet, the offer was just set locally and is sent;
            // otherwise the answer is now set and the waiting stream is released.
            if (peerConnection.getRemoteDescription() == null) {
                Log2.info(LOG_TAG, "Successfully set local description");
                try {
                    JSONObject sdp = new JSONObject().put("type", "offer").put("sdp", sessionDescription.description);
                    signaler.send("offer-add-description", sdp);
                } catch (JSONException e) {
                    Log2.error(LOG_TAG, "Failed to build session description", e);
                }
            } else {
                Log2.info(LOG_TAG, "Successfully set remote description");
                remoteDescriptionSubject.onNext("");
            }
        }

        @Override
        public void onCreateFailure(String message) {
            Log2.log(LOG_TAG, "Failed to create offer, reason: " + message);
        }

        @Override
        public void onSetFailure(String message) {
            if (peerConnection.getRemoteDescription() == null) {
                Log2.log(LOG_TAG, "Failed to set local session description, reason: " + message);
            } else {
                Log2.log(LOG_TAG, "Failed to set remote session description, reason: " + message);
            }
            // Terminates remoteDescriptionSubject, so the Observable from connectAsCaller fails. A
            // PublishSubject that has errored gives the same error to any later subscriber.
            remoteDescriptionSubject.onError(new MedraException("Failed to set session description, reason: " + message, MedraException.ErrorCause.INTERNAL_ERROR));
        }

    }

}
