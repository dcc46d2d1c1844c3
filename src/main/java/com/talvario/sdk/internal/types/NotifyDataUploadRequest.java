package com.talvario.sdk.internal.types;

/**
 * Tells the server (notify_data_upload) that new trip data was uploaded; the body is empty.
 */
public class NotifyDataUploadRequest {
}
