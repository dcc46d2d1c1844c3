// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3.model;

/** One object of a listing: its key and ETag. */
public class S3ObjectSummary {
    private final String key;
    private final String eTag;

    public S3ObjectSummary(String key, String eTag) {
        this.key = key;
        this.eTag = eTag;
    }

    public String getKey() {
        return key;
    }

    public String getETag() {
        return eTag;
    }
}
