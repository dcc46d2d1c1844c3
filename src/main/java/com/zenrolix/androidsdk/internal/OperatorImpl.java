/*
 * Represents an operator as parsed from JSON, with an id, a name, a picture given either as an
 * object or as a URL, and the media types the operator offers. The picture is built lazily from
 * the URL on first request. Equality and hashing compare the picture object only when no URL is
 * present, so two operators with the same URL are equal whatever their picture fields hold.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Operator;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

public class OperatorImpl implements Operator {

    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("picture")
    private Picture picture;

    @com.google.gson.annotations.SerializedName("picture_url")
    private String pictureUrl;

    @com.google.gson.annotations.SerializedName("available_media_types")
    private Engagement.MediaType[] availableMediaTypes;

    public OperatorImpl(String id, String name, String pictureUrl, Engagement.MediaType[] availableMediaTypes){
        this.id = id;
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.availableMediaTypes = availableMediaTypes;
    }

    @Override
    public Engagement.MediaType[] getAvailableMedia() {
        return availableMediaTypes;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Picture getPicture() {
        // Created once and cached in the field, so later calls return the same instance. When both
        // picture and URL are null, this returns null.
        if (picture == null && pictureUrl != null) picture = new Picture(pictureUrl);
        return picture;
    }

    public Optional<String> getPictureUrl(){
        return Optional.ofNullable(pictureUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OperatorImpl)) {
            return false;
        }

        OperatorImpl operator = (OperatorImpl) obj;
        // Requires non-null id and name on this object. Media types are compared by content and
        // order, so [AUDIO, TEXT] and [TEXT, AUDIO] are unequal.
        return !(!this.id.equals(operator.id)
                || !this.name.equals(operator.name)
                || !Objects.equals(this.pictureUrl, operator.pictureUrl)
                || (this.pictureUrl == null && !Objects.equals(this.picture, operator.picture))
                || !Arrays.equals(this.availableMediaTypes, operator.availableMediaTypes));

    }

    @Override
    public int hashCode() {
        // Mirrors equals by including picture only when pictureUrl is null, which keeps the hashes
        // of equal objects equal. As a result, a picture built lazily from a URL never changes the
        // hash.
        int result = Objects.hash(id, name, pictureUrl, pictureUrl == null ? picture : null);
        result = 31 * result + Arrays.hashCode(availableMediaTypes);
        return result;
    }
}
