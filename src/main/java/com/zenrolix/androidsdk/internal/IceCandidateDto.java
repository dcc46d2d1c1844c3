/*
 * Gson-serialisable copy of a WebRTC ICE candidate that converts in both directions. Its JSON keys
 * are sdpMid, sdpMLineIndex and candidate, and candidate holds the candidate's sdp string.
 */
package com.zenrolix.androidsdk.internal;

import org.webrtc.IceCandidate;

public class IceCandidateDto extends BaseJsonModel {

    @com.google.gson.annotations.SerializedName("sdpMid")
    private String sdpMid;

    @com.google.gson.annotations.SerializedName("sdpMLineIndex")
    private Integer sdpMLineIndex;

    @com.google.gson.annotations.SerializedName("candidate")
    private String candidate;

    public IceCandidateDto(String sdpMid, Integer sdpMLineIndex, String candidate) {
        this.candidate = candidate;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdpMid = sdpMid;
    }

    /**
     * Copies the sdp field into candidate; the int line index is boxed into the Integer field.
     */
    public static IceCandidateDto from(IceCandidate remoteCandidate) {
        return new IceCandidateDto(
                remoteCandidate.sdpMid,
                remoteCandidate.sdpMLineIndex,
                remoteCandidate.sdp);
    }

    public IceCandidate toIceCandidate() {
        return new IceCandidate(sdpMid, sdpMLineIndex, candidate);
    }
}
