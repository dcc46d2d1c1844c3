/*
 * Deprecated value type for an achievement badge. It holds a handle, progress, text, a claim date,
 * and a date that is null until the badge is earned. compareTo orders unearned badges before
 * earned ones, and earned ones by date. equals and hashCode use handle, progress, text and only
 * whether date is set; they ignore claimDate, the value of the date and the transient display
 * fields, so the two methods stay consistent.
 */
package com.talvario.sdk.types;

import java.io.Serializable;
import java.util.Date;

@Deprecated
public class Badge implements Comparable, Serializable
{
    public static String TAG = "Badge";

    final public String handle;
    final public int progress;
    final public Date date;         // null if not earned yet
    final public String text;
    final public String claimDate;

    /**
     * transient keeps these fields out of Java serialization. They are filled after construction
     * and are not copied by the copy constructor.
     */
    public transient String achievedUrl;
    public transient String summary;
    public transient String title;

    public Badge(String handle, int progress, Date date, String text, String claimDate)
    {
        this.handle = handle;
        this.progress = progress;
        this.date = date;
        this.text = text;
        this.claimDate = claimDate;
    }

    @Override
    public int compareTo(Object o)
    {
        // A non-Badge argument throws ClassCastException here, and a null argument throws
        // NullPointerException.
        Badge badge = (Badge) o;

        // null dates are the "less" ones
        if (date == null && badge.date == null)
            return 0;
        if (date == null)
            return -1;
        if (badge.date == null)
            return 1;

        return date.compareTo(badge.date);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;

        if (o == null || Badge.class != o.getClass()) return false;

        Badge badge = (Badge) o;

        if (progress != badge.progress) return false;
        // NB: we ignore claimDate field
        if (handle != null ? !handle.equals(badge.handle) : badge.handle != null) return false;
        // Only null-ness of date is compared, so two earned badges with different dates count as
        // equal.
        if (date != null && badge.date == null) return false;
        if (date == null && badge.date != null) return false;
        return text != null ? text.equals(badge.text) : badge.text == null;

    }

    @Override
    public int hashCode()
    {
        int result = handle != null ? handle.hashCode() : 0;
        result = 31 * result + progress;
        // Like equals, hashCode only looks at whether the date is null, not at its value.
        result = 31 * result + (date != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public boolean isAchieved()
    {
        return date != null;
    }

    @Override
    public String toString()
    {
        return "Badge{" +
                "handle='" + handle + '\'' +
                ", progress=" + progress +
                ", date=" + date +
                ", text='" + text + '\'' +
                ", summary='" + summary + '\'' +
                ", achievedUrl='" + achievedUrl + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public Badge(Badge orig)
    {
        handle = orig.handle;
        progress = orig.progress;
        // The date is cloned so that the copy does not share a mutable Date with the original.
        date = orig.date != null ? new Date(orig.date.getTime()) : null;
        text = orig.text;
        claimDate = orig.claimDate;
    }
}
