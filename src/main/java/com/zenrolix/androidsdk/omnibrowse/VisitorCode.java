package com.zenrolix.androidsdk.omnibrowse;

import com.zenrolix.androidsdk.internal.Log2;
import com.zenrolix.androidsdk.internal.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

/**
 * Visitor code that can be shared and entered by visitor at Visitor Authentication Portal.
 */
public class VisitorCode {

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so parsing through this shared
     * static instance from several threads at once can corrupt results.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        // The trailing 'Z' marks the timestamps as UTC
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Set when the object is created, so getDuration measures from creation time, not from when
     * the code was issued on the server.
     */
    private Date createdAt = new Date();

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "expires_at")
    private String expiresAt;

    private VisitorCode(){}

    /**
     *
     * @return visitor code string
     */
    public String getCode() {
        return code;
    }

    /**
     * @return duration in milliseconds when this code expires
     */
    public Long getDuration() {
        try {
            // Remaining time is expiry minus creation, e.g. an expiry 300000 ms after creation
            // yields 300000; an expiry already passed gives a negative value.
            return dateFormat.parse(expiresAt).getTime() - createdAt.getTime();
        } catch (ParseException e) {
            Log2.error("Glia:VisitorCode", "Failed to parse data", e);
            // When expiresAt cannot be parsed, a fixed five minutes (300000 ms) is returned
            // instead of failing.
            return 300000L; // default 5 minutes
        }
    }
}
