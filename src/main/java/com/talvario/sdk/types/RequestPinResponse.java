package com.talvario.sdk.types;

/**
 * Server reply to login_step1.
 */
public class RequestPinResponse extends AppServerResponse {
}
