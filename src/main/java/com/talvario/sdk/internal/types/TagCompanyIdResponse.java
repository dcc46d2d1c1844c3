package com.talvario.sdk.internal.types;

/**
 * POJO representing a JSON response which wraps a tag company ID
 */
public class TagCompanyIdResponse {
    /**
     * the {@code short} value wrapped by this object
     */
    public final short tagCompanyId;

    /**
     * Unboxing throws NullPointerException if shortValue is null.
     */
    public TagCompanyIdResponse(Short shortValue) {
        this.tagCompanyId = shortValue;
    }

    @Override
    public String toString() {
        return "TagCompanyIdResponse{" +
                "tagCompanyId=" + tagCompanyId +
                '}';
    }
}
