/*
 * Keeps the chat SDK's visitor record in step with app data. updateVisitorInfo sends at once when
 * a non-blank Page Start attribute is present. Otherwise it first fetches the stored visitor info
 * and adds that record's Page Start. sendVisitorInfo builds one request from the name, email,
 * phone and non-blank attributes, and logs any failure.
 */
package app.chat;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import com.zenrolix.androidsdk.visitor.VisitorInfoUpdateRequest;

import kotlin.collections.EmptyList;
import com.calnoto.consumer.data.logging.LOG;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class VisitorInfoUpdaterImpl implements VisitorInfoUpdater {
    
    @Override
    public boolean isEngaged() {
        // True only while the SDK reports a current engagement.
        return Glia.getCurrentEngagement().isPresent();
    }
    
    @Override
    public void clearSession() {
        Glia.clearVisitorSession();
    }
    
    @Override
    public void updateVisitorInfo(VisitorInfo2 visitorInfo) {
        List<Pair<String, String>> attrs = visitorInfo.customAttributes;
        // True when a non-blank "Page Start" attribute is already present
        boolean skipDelay = false;
        // An empty list skips the scan, leaving skipDelay false.
        if (!(attrs instanceof Collection) || !attrs.isEmpty()) {
            for (Pair<String, String> pair : attrs) {
                if (Intrinsics.areEqual(pair.getFirst(), "Page Start")) {
                    CharSequence it = (CharSequence) pair.getSecond();
                    if (it != null && !StringsKt.isBlank(it)) {
                        skipDelay = true;
                        break;
                    }
                }
            }
        }
        
        if (skipDelay) {
            this.sendVisitorInfo(visitorInfo, EmptyList.INSTANCE);
            return;
        }
        
        // Otherwise the "Page Start" the chat service already holds for this visitor is kept.
        Glia.getVisitorInfo((RequestCallback<VisitorInfo>) (info, exception) -> this.sendVisitorInfo(visitorInfo,
                CollectionsKt.listOf(new Pair<>("Page Start", info != null ? info.getCustomAttributesMap().get("Page Start") : null))));
    }
    
    public final void sendVisitorInfo(VisitorInfo2 visitorInfo, List<Pair<String, String>> extraCustomAttributes) {
        VisitorInfoUpdateRequest.Builder builder = (new VisitorInfoUpdateRequest.Builder()).setName(visitorInfo.fullName).setEmail(visitorInfo.emailAddress).setPhone(visitorInfo.phone);
        // Extra attributes come last, and toMap keeps the last value for each key. Example: [(Page
        // Start, ""), (Plan, X)] plus a fetched (Page Start, Home) filters to [(Plan, X), (Page
        // Start, Home)] and maps to {Plan=X, Page Start=Home}.
        Iterable allAttributes = CollectionsKt.plus(visitorInfo.customAttributes, extraCustomAttributes);
        Collection filtered = new ArrayList();
        Iterator iterator = allAttributes.iterator();
        
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Pair pair = (Pair) element;
            CharSequence value = (CharSequence) pair.getSecond();
            boolean blank;
            // Null, empty and whitespace-only values count as blank and are left out.
            if (value != null && !StringsKt.isBlank(value)) {
                blank = false;
            } else {
                blank = true;
            }
            
            if (!blank) {
                filtered.add(element);
            }
        }
        
        // Sent with the REPLACE update method; the fetched Page Start is in this map, so it goes
        // out with the rest.
        VisitorInfoUpdateRequest request = builder.setCustomAttributes(MapsKt.toMap((List<Pair<String, String>>) filtered)).setCustomAttrsUpdateMethod(VisitorInfoUpdateRequest.CustomAttributesUpdateMethod.REPLACE)
                .build();
        // A failure is only logged; nothing is retried and the caller is not told.
        Glia.updateVisitorInfo(request, gliaException -> {
            if (gliaException != null) {
                LOG.INSTANCE.getApp().e("Failed to update chat visitor info: " + gliaException);
            }
        });
    }
}
