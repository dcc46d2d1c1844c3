// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3.model;

/** The ETag S3 gave the uploaded object. */
public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
