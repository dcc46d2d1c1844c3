/*
 * Immutable holder for a single photo string; toString labels it ProfilePhoto.
 */
package com.talvario.sdk.types;

public class ProfilePhotoRequest {
    public final String photo;

    public ProfilePhotoRequest(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "ProfilePhoto{"
                + "photo='" + photo + '\''
                + '}';
    }
}
