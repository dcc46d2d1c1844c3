/*
 * Response with no fields of its own beyond AppServerResponse.
 */
package com.talvario.sdk.types;

public class FacebookIdResponse extends AppServerResponse {
}
