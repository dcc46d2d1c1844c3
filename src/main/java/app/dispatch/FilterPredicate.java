/*
 * Implements a Predicate with two modes: an exact string match against a stored string, or a
 * file-attachment test delegated to FileAttachmentRepository together with a stored list.
 */
package app.dispatch;

import com.zenrolix.widgets.core.fileupload.FileAttachmentRepository;
import com.zenrolix.widgets.core.fileupload.model.FileAttachment;

import java.util.List;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public FilterPredicate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // The stored string is the receiver, so a null argument simply yields false, while
                // a null target throws a NullPointerException.
                return ((String) this.target).equals((String) obj);
            default:
                // The stored target must be a List for this mode, and the attachment under test is
                // passed next to it.
                return FileAttachmentRepository.c((List) this.target, (FileAttachment) obj);
        }
    }
}
