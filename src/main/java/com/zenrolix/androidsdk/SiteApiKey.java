package com.zenrolix.androidsdk;

/**
 * This class represents a Site API Keys object.
 */
public class SiteApiKey {
    /**
     * Both fields are final, so a key cannot be changed after creation; a new object is needed for
     * another site.
     */
    private final String id;
    private final String secret;

    /**
     * Creates a site API key object.
     *
     * @param id         The site id.
     * @param secret    The secret that matches the site id
     */
    public SiteApiKey(String id, String secret) {
        this.id = id;
        this.secret = secret;
    }

    /**
     * Gets a site ID.
     *
     * @return the site ID
     */
    public String getId() {
        return id;
    }

    /**
     * Gets a secret of site.
     *
     * @return the site secret
     */
    public String getSecret() {
        return secret;
    }
}
