package app.chat;

import java.util.List;

import collections.EmptyLists;
import coroutines.Continuation;
import lang.Pair;

/**
 * Provider that contributes no custom attributes.
 */
public final class EmptyAttributesProvider implements AttributesProvider {
    
    @Override
    public Object collectCustomAttributes(Continuation<? super List<Pair<String, String>>> continuation) {
        // Returns the empty list directly, never suspending.
        return EmptyLists.EMPTY;
    }
    
}
