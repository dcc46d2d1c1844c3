/*
 * Supplies no custom chat attributes: collectCustomAttributes returns Kotlin's shared empty list
 * at once, without suspending or using the continuation.
 */
package app.chat;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.Pair;

public final class EmptyAttributesProvider implements AttributesProvider {
    
    @Override
    public Object collectCustomAttributes(Continuation<? super List<Pair<String, String>>> continuation) {
        return EmptyList.INSTANCE;
    }
    
}
