/*
 * Reads and writes a call-to-action object made of a required title string and an Action enum
 * value. toJson writes the title with Apollo's string adapter and the action as its raw string.
 * fromJson fills locals by each name's index in fieldNames and maps the action text back to a
 * constant by linear search. It builds the object once selectName reports no further listed name,
 * and it fails if either field was never seen.
 */
package app.graphql.adapters;

import app.content.DisplayCardsQuery;
import app.graphql.type.Action;
import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

public final class CallToActionAdapter implements Adapter {

    public final static CallToActionAdapter instance = new CallToActionAdapter();

    /**
     * The order matters: index 0 is title and 1 is action, matching the switch cases in fromJson.
     */
    public final static List<String> fieldNames = CollectionsKt.listOf(new String[]{"title", "action"});

    @Override
    public void toJson(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        final DisplayCardsQuery.CallToAction callToAction = (DisplayCardsQuery.CallToAction) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(callToAction, "value");
        writer.name("title");
        com.apollographql.apollo3.api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, callToAction.title);
        writer.name("action");
        Action action = callToAction.action;
        Intrinsics.checkNotNullParameter(action, "value");
        // Enums go out as their raw string, which is the same text fromJson compares against when
        // reading back.
        writer.value(action.getRawValue());
    }

    @Override
    public Object fromJson(com.apollographql.apollo3.api.json.JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        Action action = null;
        while (true) {
            switch (reader.selectName(fieldNames)) {
                case 0:
                    title = com.apollographql.apollo3.api.Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // The value is checked non-null, so a JSON null for action throws here instead
                    // of becoming UNKNOWN__.
                    Object nextString = reader.nextString();
                    Intrinsics.checkNotNull(nextString);
                    String str = (String) nextString;
                    Objects.requireNonNull(Action.Companion);
                    // Raw values without a matching constant become UNKNOWN__
                    Action[] values = Action.values();
                    int length = values.length;
                    int i = 0;
                    // Scans the constants in order and stops at the first raw value equal to str,
                    // or sets action to null after the last one; e.g. a match on the third
                    // constant stops with i at 2.
                    while (true) {
                        if (i < length) {
                            action = values[i];
                            if (Intrinsics.areEqual(action.getRawValue(), str)) {
                                break;
                            }
                            else {
                                i++;
                            }
                        } else {
                            action = null;
                            break;
                        }
                    }
                    // This break, like the one after it, leaves only the switch, so the outer loop
                    // goes on to the next name.
                    if (action == null) {
                        action = Action.UNKNOWN__;
                        break;
                    }
                    break;
                default:
                    // Reached when selectName returns anything but 0 or 1, i.e. the object is
                    // done; a missing title or action throws a NullPointerException here instead
                    // of producing a partial object.
                    Intrinsics.checkNotNull(title);
                    Intrinsics.checkNotNull(action);
                    return new DisplayCardsQuery.CallToAction(title, action);
            }
        }
    }
}
