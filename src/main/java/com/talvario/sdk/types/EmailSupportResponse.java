package com.talvario.sdk.types;

/**
 * Server reply to a support request; success is told by the HTTP code.
 */
public class EmailSupportResponse extends AppServerResponse {
}
