/*
 * Gives empty bodies to six PeerConnection.Observer callbacks. A subclass then needs to implement
 * only the interface's remaining callbacks, which stay abstract here.
 */
package com.zenrolix.androidsdk.internal;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

abstract class ObserverAdapter implements PeerConnection.Observer {
    @Override public void onIceConnectionReceivingChange(boolean b) {}
    @Override public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {}
    @Override public void onRenegotiationNeeded() {}
    @Override public void onRemoveStream(MediaStream mediaStream) {}
    @Override public void onDataChannel(DataChannel dataChannel) {}
    @Override public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {}
}
