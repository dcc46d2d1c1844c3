package com.talvario.sdk.internal.types;

/**
 * Server reply to notify_data_upload; its content is not used.
 */
public class NotifyDataUploadResponse {
}
