package com.talvario.sdk.internal.types;

import com.google.gson.annotations.SerializedName;
import com.talvario.sdk.types.Version;

import java.util.List;

/**
 * Server reply to register_tag_connection: firmware the tag should run, instructions to apply,
 * a new session key and the log chunks the server still lacks.
 */
public class TagConnectionResponse {
    @SerializedName("desired_firmware_version")
    public Version desiredFirmwareVersion;
    @SerializedName("desired_firmware_crc")
    public String desiredFirmwareCrc;
    @SerializedName("desired_firmware_cmac")
    public String desiredFirmwareCmac;
    @SerializedName("desired_firmware_image")
    public String desiredFirmwareImage;
    @SerializedName("instructions")
    public List<TagInstruction> instructions;
    @SerializedName("session_key")
    public String sessionKey;
    @SerializedName("session_key_hash")
    public String sessionKeyHash;
    @SerializedName("missing_log_chunks")
    public List<LogChunkDesc> missingLogChunks;

    @Override
    public String toString() {
        return "TagConnectionResponse{desiredFirmwareVersion=" + desiredFirmwareVersion
                + ", instructions=" + (instructions != null ? instructions.size() : 0)
                + ", sessionKeyHash=" + sessionKeyHash
                + ", missingLogChunks=" + missingLogChunks + '}';
    }
}
