/*
 * Deprecated response carrying a list of badges. Its equals compares the lists element by element
 * using Badge.equals, so the order of the badges matters.
 */
package com.talvario.sdk.types;

import java.util.Iterator;
import java.util.List;

@Deprecated
public class BadgesResponse extends AppServerResponse
{
    public static String TAG = "BadgesResponse";
    public List<Badge> badges;

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        BadgesResponse that = (BadgesResponse) o;

        // Two null lists match, while one null list and one non-null list do not.
        if (that.badges == null && badges == null)
            ; // ok
        else if (that.badges != null && badges != null)
        {
            // Sizes are checked first, so y.next() below never runs past the end of the other
            // list.
            if (that.badges.size() != badges.size()) return false;
            Iterator<Badge> x = badges.iterator();
            Iterator<Badge> y = that.badges.iterator();
            while (x.hasNext())
            {
                if (!x.next().equals(y.next()))
                    return false;
            }
        }
        else
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        return "BadgesResponse{" +
                "badges=" + badges +
                "} " + super.toString();
    }
}
