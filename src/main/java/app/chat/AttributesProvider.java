package app.chat;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Pair;

/**
 * Supplies extra name/value attributes through a suspending call.
 */
public interface AttributesProvider {
    Object collectCustomAttributes(Continuation<? super List<Pair<String, String>>> continuation);
}
