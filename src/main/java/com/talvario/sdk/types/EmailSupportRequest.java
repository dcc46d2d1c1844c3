/*
 * Request holding a support message and an optional email address; the one-argument constructor
 * leaves email null, and only email can change afterwards.
 */
package com.talvario.sdk.types;

public class EmailSupportRequest {
	public final String message;
	public String email = null;
	
	public EmailSupportRequest(String message) {
		this.message = message;
	}
	
	public EmailSupportRequest(String message, String email) {
		this.message = message;
		this.email = email;
	}

	@Override
	public String toString() {
		return "EmailSupportRequest{" +
				"message='" + message + '\'' +
				", email='" + email + '\'' +
				'}';
	}
}
