/*
 * Wraps a mutable list of SimpleContact with add, bulk add, indexed get and size, and prints each
 * entry tagged with its zero-based index.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SimpleContacts {
    /**
     * Final and created at construction, so the null check in toString always passes; the list
     * itself stays mutable.
     */
    public final List<SimpleContact> contactList = new ArrayList<>();

    public void add(SimpleContact myI) {
        contactList.add(myI);
    }

    public void addAll(List<SimpleContact> c) {
        contactList.addAll(c);
    }

    public SimpleContact get(int index) {
        return contactList.get(index);
    }

    public int size() {
        return contactList.size();
    }

    @Override
    public String toString() {
        // Two contacts print as Contacts=[[0:...][1:...]], and an empty list prints as
        // Contacts=[].
        StringBuilder stringBuilder = new StringBuilder();
        if (contactList != null) {
            int index = 0;
            for (SimpleContact myItem : contactList) {
                String curStr = "[" + index + ":";
                stringBuilder.append(curStr)
                        .append(myItem.toString())
                        .append("]");
                index++;
            }
        }
        return "Contacts=[" + stringBuilder.toString() + "]";
    }
}
