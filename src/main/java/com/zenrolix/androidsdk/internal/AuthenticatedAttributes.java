package com.zenrolix.androidsdk.internal;

import java.util.Objects;

/**
 * Field keys set the serialized names; all ten fields take part in equality.
 */
public class AuthenticatedAttributes {
    @p9.b_2("visitor_authentication_id")
    private String visitorAuthenticationId;
    @p9.b_2("visitor_name")
    private String visitorName;
    @p9.b_2("visitor_preferred_name")
    private String visitorPreferredName;
    @p9.b_2("visitor_email")
    private String visitorEmail;
    @p9.b_2("authentication_provider_id")
    private String authenticationProviderId;
    @p9.b_2("issuer")
    private String issuer;
    @p9.b_2("subject")
    private String subject;
    @p9.b_2("id_token")
    private String idToken;
    @p9.b_2("access_token")
    private String accessToken;
    @p9.b_2("authenticated_at")
    private String authenticatedAt;

    /**
     * Exact class match, so a subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthenticatedAttributes that = (AuthenticatedAttributes) o;
        return Objects.equals(visitorAuthenticationId, that.visitorAuthenticationId) &&
                Objects.equals(visitorName, that.visitorName) &&
                Objects.equals(visitorPreferredName, that.visitorPreferredName) &&
                Objects.equals(visitorEmail, that.visitorEmail) &&
                Objects.equals(authenticationProviderId, that.authenticationProviderId) &&
                Objects.equals(issuer, that.issuer) &&
                Objects.equals(subject, that.subject) &&
                Objects.equals(idToken, that.idToken) &&
                Objects.equals(accessToken, that.accessToken) &&
                Objects.equals(authenticatedAt, that.authenticatedAt);
    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, keeping equal objects at equal hash codes.
        return Objects.hash(visitorAuthenticationId, visitorName, visitorPreferredName, visitorEmail,
                     authenticationProviderId, issuer, subject, idToken,
                     accessToken, authenticatedAt);
    }

    @Override
    public String toString() {
        // The output includes idToken and accessToken in plain text, one field per line.
        return "AuthenticatedAttributes{" + "\n" +
                "visitorAuthenticationId='" + visitorAuthenticationId + '\'' +
                '\n' +
                ", " + "visitorName='" + visitorName + '\'' + '\n' +
                ", " + "visitorPreferredName='" + visitorPreferredName + '\'' + '\n' +
                ", " + "visitorEmail='" + visitorEmail + '\'' + '\n' +
                ", " + "authenticationProviderId='" + authenticationProviderId + '\'' + '\n' +
                ", " + "issuer='" + issuer + '\'' + '\n' +
                ", " + "subject='" + subject + '\'' + '\n' +
                ", " + "idToken='" + idToken + '\'' + '\n' +
                ", " + "accessToken='" + accessToken + '\'' + '\n' +
                ", " + "authenticatedAt='" + authenticatedAt + '\'' + '\n' +
                '}';
    }
}
