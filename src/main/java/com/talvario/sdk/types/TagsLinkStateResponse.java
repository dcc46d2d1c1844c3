/*
 * Server response, extending AppServerResponse, that carries one TagLinkState per tag. The tags
 * list starts empty at construction and its user fills it. toString appends the superclass's
 * string.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

public class TagsLinkStateResponse extends AppServerResponse {
    public final List<TagLinkState> tags = new ArrayList<>();

    @Override
    public String toString() {
        return "TagsLinkStateResponse{" +
                "tags=" + tags +
                "} " + super.toString();
    }

    public static class TagLinkState {
        public String tagMacAddress;
        public boolean isLinked;
        public boolean canLink;
        public boolean supportsBlink;
        public boolean supportsBeep;

        /**
         * Only the address is set here; the four flags stay false until they are assigned.
         */
        public TagLinkState(String tagMacAddress) {
            this.tagMacAddress = tagMacAddress;
        }

        @Override
        public String toString() {
            return "TagLinkState{" +
                    "tagMacAddress='" + tagMacAddress + '\'' +
                    ", isLinked=" + isLinked +
                    ", canLink=" + canLink +
                    ", supportsBlink=" + supportsBlink +
                    ", supportsBeep=" + supportsBeep +
                    '}';
        }
    }
}
