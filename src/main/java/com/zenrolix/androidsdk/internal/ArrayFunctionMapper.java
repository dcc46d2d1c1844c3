/*
 * One Function whose behaviour is fixed by the integer type given at construction. apply casts its
 * argument to the class that branch expects and delegates to a single parser or getter. The five
 * public constants cover types 0 to 4.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Function;

public final  class ArrayFunctionMapper implements Function {
    public static final ArrayFunctionMapper STRING_TO_NAME = new ArrayFunctionMapper(0);
    public static final ArrayFunctionMapper ARRAY_TO_LIST = new ArrayFunctionMapper(1);
    public static final ArrayFunctionMapper JSON_TO_VALUE = new ArrayFunctionMapper(2);
    public static final ArrayFunctionMapper JSON_TO_ITEM = new ArrayFunctionMapper(3);
    public static final ArrayFunctionMapper RESPONSE_TO_BODY = new ArrayFunctionMapper(4);
    public final int type;

    public  ArrayFunctionMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object param1) {
        Object obj;
        switch(type) {
            case 0:
                obj = StringParser.parseName((String) param1);
                break;
            case 1:
                obj = JsonUtils.listOf((String[])param1);
                break;
            case 2:
                obj = ((com.google.gson.i_2)param1).j();
                break;
            case 3:
                obj = ((MediaState2.StreamState)param1).getStatus();
                break;
            // Type 4 and any value not matched above land here and cast the argument to
            // ApiResponse; an argument of the wrong class for its branch fails with
            // ClassCastException.
            default:
                obj = ResponseParser.bodyOf((ApiResponse)param1);
                break;
        }

        return obj;
    }
}
