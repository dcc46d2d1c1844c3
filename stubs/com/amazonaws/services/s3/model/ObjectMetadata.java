// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3.model;

/** Object headers: server-side encryption asked for on upload, ETag read on download. */
public class ObjectMetadata {
    public static final String AES_256_SERVER_SIDE_ENCRYPTION = "AES256";
    private String sseAlgorithm;
    private String eTag;

    public void setSSEAlgorithm(String sseAlgorithm) {
        this.sseAlgorithm = sseAlgorithm;
    }

    public String getSSEAlgorithm() {
        return sseAlgorithm;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
