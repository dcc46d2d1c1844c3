/*
 * Type-switched Function over four unrelated conversions: 0 and 1 hand a com.google.gson.f_2 to
 * JsonUtils.removeVisitorsCreateFrom and JsonUtils.getFirstOf, 2 reads the media of a
 * ScreenSharingRequest2, and 3 or any other value parses a string with DateParser.parseDate.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Function;

public final  class JsonElementMapper implements Function {
    public static final JsonElementMapper JSON_TO_BOOLEAN = new JsonElementMapper(0);
    public static final JsonElementMapper JSON_TO_MAP = new JsonElementMapper(1);
    public static final JsonElementMapper JSON_TO_LIST = new JsonElementMapper(2);
    public static final JsonElementMapper STRING_TO_RESULT = new JsonElementMapper(3);
    public final int type;

    public JsonElementMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object param1) {
        Object obj;
        switch(type) {
            case 0:
                obj = JsonUtils.removeVisitorsCreateFrom((com.google.gson.f_2)param1);
                break;
            case 1:
                obj = JsonUtils.getFirstOf((com.google.gson.f_2)param1);
                break;
            case 2:
                obj = ((ScreenSharingRequest2)param1).getMedia();
                break;
            // Type 3 and any unmatched type take a String.
            default:
                obj = DateParser.parseDate((String) param1);
                break;
        }

        return obj;
    }
}
