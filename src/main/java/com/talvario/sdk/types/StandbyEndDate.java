/*
 * Converts a millisecond timestamp into an optional end date: any value of zero or below yields a
 * null endDate, so 0 means no end date.
 */
package com.talvario.sdk.types;

import java.util.Date;

public class StandbyEndDate {

    public StandbyEndDate(long standbyEndDate) {
        if (standbyEndDate > 0) {
            this.endDate = new Date(standbyEndDate);
        } else {
            this.endDate = null;
        }
    }

    public final Date endDate;

    @Override
    public String toString() {
        return "StandbyEndDate{" +
                "endDate=" + endDate +
                '}';
    }
}
