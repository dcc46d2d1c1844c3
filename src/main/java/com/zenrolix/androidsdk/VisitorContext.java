/*
 * Pairs a context type with a URL; both are set only by the constructor, and Gson writes them
 * under the keys type and url.
 */
package com.zenrolix.androidsdk;

import com.google.gson.annotations.SerializedName;

/** This class represents the visitor's context.
 *
 */
public class VisitorContext {
    @SerializedName("type")
    private Type type;

    @SerializedName("url")
    private String url;

    public VisitorContext(Type type, String url) {
        this.type = type;
        this.url = url;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Gson writes constants as page or pdf; PAGE is marked for removal.
     */
    public enum Type {
        /**
         * @deprecated scheduled for removal
         */
        @Deprecated(forRemoval = true)
        @SerializedName("page")
        PAGE,

        @SerializedName("pdf")
        PDF,
    }
}
