package com.zenrolix.androidsdk;

import java.util.Optional;

import com.google.gson.annotations.SerializedName;

/** This interface defines the fields and methods associated with the operator you wish to engage with.
 *
 */
public interface Operator {
    /**
     * Gets a list of media types supported by this operator.
     *
     * @return a list of media types supported by this operator
     */
    Engagement.MediaType[] getAvailableMedia();

    /**
     * Gets the operator identifier.
     *
     * @return the operator identifier
     */
    String getId();

    /**
     * Gets the operator name.
     *
     * @return the operator name
     */
    String getName();

    /**
     * Gets the operator picture.
     *
     * @return the operator picture
     */
    Picture getPicture();

    /**
     * This class represents the operators's picture.
     */
    class Picture {
        /**
         * The JSON key "url" is what the serializer reads and writes, so renaming the field is
         * safe but changing this string breaks parsing of stored or received pictures.
         */
        @SerializedName("url")
        private final String url;

        /**
         * Creates a picture.
         *
         * @param url the picture location
         */
        public Picture(String url) {
            this.url = url;
        }

        /**
         * Gets the location of the operator's picture.
         *
         * @return the location of the operator's picture, or an empty {@link Optional} if there
         * is no URL
         */
        public Optional<String> getURL() {
            // A picture built with a null URL is allowed; callers get an empty Optional instead of
            // null.
            return Optional.ofNullable(url);
        }
    }
}
