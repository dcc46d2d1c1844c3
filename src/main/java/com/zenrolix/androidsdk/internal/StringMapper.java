/*
 * Type-switched Function over five unrelated lookups: 0 parses a key with StringParser, 1 formats
 * a log entry with ClientLogger, 2 reads a MediaState2's video, 3 takes roles from a
 * com.google.gson.l_2 through JsonUtils, and 4 or any other value builds a queue topic from a
 * string.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Function;

public final  class StringMapper implements Function {
    public static final StringMapper PARSE_KEY = new StringMapper(0);
    public static final StringMapper PARSE_ACTION = new StringMapper(1);
    public static final StringMapper EXTRACT_BODY = new StringMapper(2);
    public static final StringMapper EXTRACT_ITEM = new StringMapper(3);
    public static final StringMapper EXTRACT_NAME = new StringMapper(4);
    public final int type;

    public StringMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object param1) {
        Object obj;
        switch(type) {
            case 0:
                obj = StringParser.parseKey((String) param1);
                break;
            case 1:
                obj = ClientLogger.formatEntry((EventInfo.Entry)param1);
                break;
            case 2:
                obj = ((MediaState2)param1).getVideo();
                break;
            case 3:
                obj = JsonUtils.getRolesOf((com.google.gson.l_2)param1);
                break;
            // Type 4 and every unmatched type expect a String.
            default:
                obj = QueueTopics.queueTopic((String) param1);
                break;
        }

        return obj;
    }
}
