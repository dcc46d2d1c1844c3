/*
 * Gson model holding a single id, whose hash depends on that id alone; a null id hashes to 31.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Objects;

public class EntityId {
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
