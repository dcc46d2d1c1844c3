/*
 * Wraps a friend list and answers whether a contact shares any email with it. prepare builds the
 * email set the first time contains has emails to check, and contains does not rebuild it
 * afterwards. Later changes to friends are therefore not seen until prepare is called again.
 */
package com.talvario.sdk.types;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of friends, with lookup by email.
 */
@Deprecated
public class AppFriends extends AppServerResponse {
    // the list of friends
    public List<AppFriend> friends;
    /**
     * Stays null until prepare runs; it holds the non-null emails of friends.
     */
    public Set<String> emails;

    public AppFriends(List<AppFriend> friends) {
        this.friends = friends;
    }

    public boolean contains(SimpleContact contact) {
        boolean isMatchFound = false;
        // A contact with null or empty emails returns false without building the set.
        if (contact.emails != null && contact.emails.size() != 0) {
            if (emails == null) {
                prepare();
            }

            // Exact, case-sensitive string match; the first hit ends the scan.
            for (String email : contact.emails) {
                if (emails.contains(email)) {
                    isMatchFound = true;
                    break;
                }
            }
        }
        return isMatchFound;
    }

    public void prepare() {
        emails = new HashSet<String>();
        if (friends == null) {
            return;
        }
        for (AppFriend friend : friends) {
            if (friend.email != null) {
                emails.add(friend.email);
            }
        }
    }
    public int size() {
        return friends.size();
    }

    @Override
    public String toString() {
        return "AppFriends{" +
                "friends=" + friends +
                "} " + super.toString();
    }
}
