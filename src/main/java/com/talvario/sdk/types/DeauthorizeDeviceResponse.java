package com.talvario.sdk.types;

/**
 * Server reply to deauthorize_device.
 */
public class DeauthorizeDeviceResponse extends AppServerResponse {
}
