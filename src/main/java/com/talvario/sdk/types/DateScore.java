/*
 * Pairs a date with a float score. A fresh instance prints as "DateScore [date=null score=0.0]".
 */
package com.talvario.sdk.types;

import java.util.Date;

public class DateScore {
    public Date date;
    public float score;


    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DateScore [");

        b.append("date=");
        // Appends "null" when date is null.
        b.append(date);
        b.append(" ");

        b.append("score=");
        b.append(score);

        b.append("]");

        return b.toString();
    }
}
