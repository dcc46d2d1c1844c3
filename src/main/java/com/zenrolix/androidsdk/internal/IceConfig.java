/*
 * Plain data holders that describe ICE servers. Each IceServer pairs a URI with a username and a
 * credential, and IceServers collects them in a mutable list that starts empty. The top-level
 * config holds that server set next to a url string.
 */
package com.zenrolix.androidsdk.internal;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class IceConfig {

    public static class IceServers {
        public static class IceServer {
             private URI uri;
             private String credential;
             private String username;

            public IceServer(URI uri, String username, String credential) {
                this.uri = uri;
                this.username = username;
                this.credential = credential;
            }

            /**
             * The URI-only constructor sets username and credential to empty strings, not null.
             */
            public IceServer(URI uri) {
                this.uri = uri;
                this.username = "";
                this.credential = "";
            }

            public URI getUri() {
                return uri;
            }

            public String getCredential() {
                return credential;
            }

            public String getUsername() {
                return username;
            }
        }

        public List<IceServer> iceServerList = new ArrayList<>();
    }

    public IceServers servers;
    public String url;

}
