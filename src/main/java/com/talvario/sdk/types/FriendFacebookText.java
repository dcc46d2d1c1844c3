/*
 * Groups six public, mutable strings for a message to a friend, with the recipient in to. The
 * constructor assigns them in parameter order, and toString prints each one, showing unset fields
 * as null.
 */
package com.talvario.sdk.types;

@Deprecated
public class FriendFacebookText {
	
	public String to;
	public String name;
	public String description;
	public String picture;
	public String caption;
	public String link;
	
	public FriendFacebookText(String to, String name, String description,
			String picture, String caption, String link) {
		super();
		this.to = to;
		this.name = name;
		this.description = description;
		this.picture = picture;
		this.caption = caption;
		this.link = link;
	}
	
	@Override
	public String toString() {
		return "FriendFacebookText [to=" + to +
				", name=" + name +
				", description=" + description +
				", picture=" + picture +
				", caption=" + caption +
				", link=" + link + "]";
	}

}
