/*
 * Fixed lookup table from the full names of US states and territories, Canadian provinces and
 * territories, and armed-forces regions to their two-letter postal codes, read through the static
 * abbreviations map.
 */
package app.transport;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Maps state, province and territory names to their abbreviations.
 */
public final class StateAbbreviations {
    /**
     * INSTANCE holds null, so the table is reached only through the static field.
     */
    public static final StateAbbreviations INSTANCE = null;

    /**
     * Lookups match keys exactly, so case, spacing and spelling must agree: 'District Of Columbia'
     * with a capital O gives DC, while 'District of Columbia' or 'Yukon' gives null from get. Each
     * code appears once, so searching the values for a code finds at most one name. mapOf with
     * several pairs keeps the insertion order shown here, which is alphabetical by name. Some
     * codes are older forms, such as PQ rather than QC for Quebec.
     */
    public static final Map<String, String> abbreviations = MapsKt.mapOf(
        new Pair<>("Alabama", "AL"),
        new Pair<>("Alaska", "AK"),
        new Pair<>("Alberta", "AB"),
        new Pair<>("American Samoa", "AS"),
        new Pair<>("Arizona", "AZ"),
        new Pair<>("Arkansas", "AR"),
        new Pair<>("Armed Forces (AE)", "AE"),
        new Pair<>("Armed Forces Americas", "AA"),
        new Pair<>("Armed Forces Pacific", "AP"),
        new Pair<>("British Columbia", "BC"),
        new Pair<>("California", "CA"),
        new Pair<>("Colorado", "CO"),
        new Pair<>("Connecticut", "CT"),
        new Pair<>("Delaware", "DE"),
        new Pair<>("District Of Columbia", "DC"),
        new Pair<>("Florida", "FL"),
        new Pair<>("Georgia", "GA"),
        new Pair<>("Guam", "GU"),
        new Pair<>("Hawaii", "HI"),
        new Pair<>("Idaho", "ID"),
        new Pair<>("Illinois", "IL"),
        new Pair<>("Indiana", "IN"),
        new Pair<>("Iowa", "IA"),
        new Pair<>("Kansas", "KS"),
        new Pair<>("Kentucky", "KY"),
        new Pair<>("Louisiana", "LA"),
        new Pair<>("Maine", "ME"),
        new Pair<>("Manitoba", "MB"),
        new Pair<>("Maryland", "MD"),
        new Pair<>("Massachusetts", "MA"),
        new Pair<>("Michigan", "MI"),
        new Pair<>("Minnesota", "MN"),
        new Pair<>("Mississippi", "MS"),
        new Pair<>("Missouri", "MO"),
        new Pair<>("Montana", "MT"),
        new Pair<>("Nebraska", "NE"),
        new Pair<>("Nevada", "NV"),
        new Pair<>("New Brunswick", "NB"),
        new Pair<>("New Hampshire", "NH"),
        new Pair<>("New Jersey", "NJ"),
        new Pair<>("New Mexico", "NM"),
        new Pair<>("New York", "NY"),
        new Pair<>("Newfoundland", "NF"),
        new Pair<>("North Carolina", "NC"),
        new Pair<>("North Dakota", "ND"),
        new Pair<>("Northwest Territories", "NT"),
        new Pair<>("Nova Scotia", "NS"),
        new Pair<>("Nunavut", "NU"),
        new Pair<>("Ohio", "OH"),
        new Pair<>("Oklahoma", "OK"),
        new Pair<>("Ontario", "ON"),
        new Pair<>("Oregon", "OR"),
        new Pair<>("Pennsylvania", "PA"),
        new Pair<>("Prince Edward Island", "PE"),
        new Pair<>("Puerto Rico", "PR"),
        new Pair<>("Quebec", "PQ"),
        new Pair<>("Rhode Island", "RI"),
        new Pair<>("Saskatchewan", "SK"),
        new Pair<>("South Carolina", "SC"),
        new Pair<>("South Dakota", "SD"),
        new Pair<>("Tennessee", "TN"),
        new Pair<>("Texas", "TX"),
        new Pair<>("Utah", "UT"),
        new Pair<>("Vermont", "VT"),
        new Pair<>("Virgin Islands", "VI"),
        new Pair<>("Virginia", "VA"),
        new Pair<>("Washington", "WA"),
        new Pair<>("West Virginia", "WV"),
        new Pair<>("Wisconsin", "WI"),
        new Pair<>("Wyoming", "WY"),
        new Pair<>("Yukon Territory", "YT"));
}
