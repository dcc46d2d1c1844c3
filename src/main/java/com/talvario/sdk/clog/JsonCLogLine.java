/*
 * One log line as a JSON object, with one public field per JSON key, filled from a LogEntry, the
 * device details and the message, event, extras and log number supplied by the caller.
 */
package com.talvario.sdk.clog;

import com.talvario.sdk.util.StringUtils;

import com.google.gson.annotations.SerializedName;
class JsonCLogLine {
    /**
     * Gson skips static fields by default, so unless it is configured otherwise, this value is not
     * part of each line.
     */
    public static final int version = 1;

    public final CLogLevel level;
    /**
     * Serialized under the JSON name obj_name; pkg below appears as package.
     */
    @SerializedName("obj_name")
    public final String tag;
    public final String message;
    public final String threadId;
    public final String time;
    public final String processId;
    @SerializedName("package")
    public final String pkg;
    public final String deviceId;
    public final Long shortUserId;
    public final JsonEntryEvent event;
    public final String extras;
    public final String osType;
    public long logNumber;

    public final String appVersion;
    public final String libraryVersion;
    public final String osVersion;
    public final String osBuildVersion;

    public final Boolean truncated;

    public JsonCLogLine(LogEntry entry, String moduleId, String message, JsonEntryEvent event,
                        String extras, DeviceInfo deviceInfo, long logNumber, Boolean truncated) {
        // Formatted as a UTC date-time string from the entry timestamp.
        time = StringUtils.formatDateTimeUTC(entry.ts);
        this.deviceId = deviceInfo.deviceId;
        this.shortUserId = entry.userId;
        this.appVersion = deviceInfo.appVersion;
        this.libraryVersion = deviceInfo.libraryVersion;
        this.osVersion = deviceInfo.osVersion;
        this.osBuildVersion = deviceInfo.osBuildVersion;
        this.osType = deviceInfo.osType;
        this.level = entry.level;

        this.logNumber = logNumber;
        // Thread and process ids become strings by concatenation; thread 42 becomes "42".
        threadId = entry.threadId + "";
        processId = deviceInfo.processId + "";
        tag = entry.tag;
        pkg = moduleId;
        this.message = message;
        this.event = event;
        this.extras = extras;
        this.truncated = truncated;
    }
}
