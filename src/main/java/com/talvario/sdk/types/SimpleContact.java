/*
 * Contact value holding a name, lookup key, email and phone lists and a home city. Equality and
 * hashing depend only on the first email.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class SimpleContact {

    public final String displayName;
    public final String lookupKey;
    public final List<String> emails;
    public final List<PhoneNumber> phones;
    public final String homeCity;

    public SimpleContact(String displayName, String lookupKey, List<String> emails, List<PhoneNumber> phones) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        // Set to empty here, as the five-argument form does for a null city, so neither
        // constructor leaves homeCity null.
        this.homeCity = "";
    }

    public SimpleContact(String displayName, String lookupKey, List<String> emails, List<PhoneNumber> phones, String homeCity) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        this.homeCity = (homeCity == null) ? "" : homeCity;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches when the other contact's first email equals this one's; names, phones and keys
        // are ignored. Two contacts with the same first address but different names are equal. A
        // non-SimpleContact argument throws ClassCastException, and this contact needs at least
        // one email whenever the other has one.
        if (obj != null) {
            SimpleContact coti = (SimpleContact) obj;
            if (coti.emails.size() >= 1 && coti.emails.get(0).equals(emails.get(0))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the first email so that equal contacts hash alike; a null or empty emails list
        // throws here.
        return emails.get(0).hashCode();
    }

    @Override
    public String toString() {
        // Each email and phone is added with a leading space, and null or empty lists are skipped.
        // A contact named A with email e, phone p and key k prints as "[A: e p : k]".
        String data = "";
        if (emails != null && emails.size() != 0)
            for (String s : emails) {
                data += (" " + s);
            }
        if (phones != null && phones.size() != 0)
            for (PhoneNumber p : phones) {
                data += (" " + p.number);
            }

        return		"[" +
                displayName + ":" + data + " : " +
                lookupKey +"]";
    }
}
