/*
 * Pairs a mobile string with a text string, both public and mutable. toString prints both.
 */
package com.talvario.sdk.types;

@Deprecated
public class FriendMobileText {
	
	public String mobile;
	public String text;
	
	public FriendMobileText(String mobile, String text) {
		super();
		this.mobile = mobile;
		this.text = text;
	}	
	
	@Override
	public String toString() {
		return "FriendMobileText [mobile=" + mobile +
				", text=" + text + "]";
	}

}
