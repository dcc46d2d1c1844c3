// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3.model;

/** Download of bucket/key. */
public class GetObjectRequest {
    public final String bucketName;
    public final String key;

    public GetObjectRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }
}
