/*
 * Holds the tag strings whose link state is requested. The single-tag constructor builds a fresh
 * one-element ArrayList, while the list constructor keeps the caller's list reference, so later
 * changes the caller makes to that list show through.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

public class TagsLinkStateRequest {
    public final List<String> tags;

    public TagsLinkStateRequest(String tag) {
        this.tags = new ArrayList<>();
        this.tags.add(tag);
    }

    @Override
    public String toString() {
        return "TagsLinkStateRequest{" +
                "tags=" + tags +
                '}';
    }

    public TagsLinkStateRequest(List<String> tags) {
        this.tags = tags;
    }
}
