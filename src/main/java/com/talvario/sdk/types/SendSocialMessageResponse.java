/*
 * Response for sending a social message, adding no fields to AppServerResponse.
 */
package com.talvario.sdk.types;

public class SendSocialMessageResponse extends AppServerResponse {
}
