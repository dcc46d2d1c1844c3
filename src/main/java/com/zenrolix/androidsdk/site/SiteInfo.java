package com.zenrolix.androidsdk.site;

import com.zenrolix.androidsdk.Operator;

/**
 * This is interface represents a site info.
 */
public interface SiteInfo {
    /**
     *
     * @return site Id of the site loaded from the server
     */
    String getId();

    /**
     * @return object containing information about allowed file senders.
     */
    AllowedFileSenders getAllowedFileSenders();

    /**
     * @return default operator picture that is used instead of operator profile,
     *  should be used if operator picture is not returned.
     */
    Operator.Picture getDefaultOperatorPicture();

    /**
     * @return boolean value representing whenever operator profile picture should be used or the
     *  default one instead.
     */
    boolean isAlwaysUseDefaultOperatorPicture();

    /**
     * Flags for which side of an engagement may send files.
     */
    interface AllowedFileSenders {
        /**
         * @return true, if a visitor is allowed to send files.
         */
        boolean isVisitorAllowed();

        /**
         * @return true, if an operator is allowed to send files.
         */
        boolean isOperatorAllowed();
    }
}
