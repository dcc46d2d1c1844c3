package app.chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.internal.d8_2;
import com.zenrolix.androidsdk.visitor.VisitorInfoUpdateRequest;

import collections.CollectionUtils;
import collections.EmptyLists;
import collections.MapUtils;
import app.dispatch.EngagementLogConsumer;
import intrinsics.Intrinsics;
import lang.Pair;
import text.StringUtils2;

public final class VisitorInfoUpdaterImpl implements VisitorInfoUpdater {
    
    @Override
    public boolean isEngaged() {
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
        // A Collection that is empty skips the scan; other iterables are always scanned.
        if (!(attrs instanceof Collection) || !attrs.isEmpty()) {
            for (Pair<String, String> pair : attrs) {
                // Only the first non-blank "Page Start" counts; blank or null values keep
                // searching.
                if (Intrinsics.areEqual(pair.first, "Page Start")) {
                    CharSequence it = (CharSequence) pair.second;
                    if (it != null && !StringUtils2.isBlank(it)) {
                        skipDelay = true;
                        break;
                    }
                }
            }
        }
        
        if (skipDelay) {
            this.sendVisitorInfo(visitorInfo, EmptyLists.EMPTY);
            return;
        }
        
        Glia.getVisitorInfo(new d8_2(this, visitorInfo, 8));
    }
    
    /**
     * Sends name, email, phone and the combined attributes, dropping entries whose value is null
     * or blank.
     */
    public final void sendVisitorInfo(VisitorInfo2 visitorInfo, List<Pair<String, String>> extraCustomAttributes) {
        VisitorInfoUpdateRequest.Builder builder = (new VisitorInfoUpdateRequest.Builder()).setName(visitorInfo.fullName).setEmail(visitorInfo.emailAddress).setPhone(visitorInfo.phone);
        // Extra attributes come after the visitor's own, so on duplicate keys toMap keeps the
        // later, extra value.
        Iterable allAttributes = CollectionUtils.plus(visitorInfo.customAttributes, extraCustomAttributes);
        Collection filtered = new ArrayList();
        Iterator iterator = allAttributes.iterator();
        
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Pair pair = (Pair) element;
            CharSequence value = (CharSequence) pair.second;
            boolean blank;
            if (value != null && !StringUtils2.isBlank(value)) {
                blank = false;
            } else {
                blank = true;
            }
            
            if (!blank) {
                filtered.add(element);
            }
        }
        
        // REPLACE discards any attributes on the server that are not in this request.
        VisitorInfoUpdateRequest request = builder.setCustomAttributes(MapUtils.toMap((List<Pair<String, String>>) filtered)).setCustomAttrsUpdateMethod(VisitorInfoUpdateRequest.CustomAttributesUpdateMethod.REPLACE)
                .build();
        Glia.updateVisitorInfo(request, EngagementLogConsumer.INSTANCE);
    }
}
