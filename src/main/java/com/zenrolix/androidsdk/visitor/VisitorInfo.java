package com.zenrolix.androidsdk.visitor;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

/**
 * This is interface represents a visitor info.
 */
public interface VisitorInfo {

    /**
     *
     * @return the visitor id of the current visitor.
     */
    String getId();

    /**
     * @return visitor name, if available.
     */
    String getName();

    /**
     * @return visitor generated name as an alias for the visitor, if available.
     */
    String getGeneratedName();

    /**
     * @return the visitor email address, if available.
     */
    String getEmail();

    /**
     * @return the visitor phone number, if available.
     */
    String getPhone();

    /**
     * @return the visitor note information, if available.
     */
    String getNote();

    /**
     * @return the external id of the visitor, if available.
     */
    String getExternalId();

    /**
     * @return a collection of custom attributes of the visitor, if available.
     * @deprecated use {@link VisitorInfo#getCustomAttributesMap()} instead.
     */
    @Deprecated(forRemoval = true)
    LinkedTreeMap<String, String> getCustomAttributes();


    /**
     * Link to this visitor resource, as returned.
     */
    String getHref();

    /**
     * Boxed Boolean, so it may be null if the ban status is absent.
     */
    Boolean getBanned();


    /**
     * @return a collection of custom attributes of the visitor, if available.
     */
    Map<String, String> getCustomAttributesMap();

}
