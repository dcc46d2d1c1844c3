/*
 * Chooses the endpoint settings for the region named in the config. forRegion maps each of six
 * region strings to a nested EndpointProvider subclass that supplies a domain. Four of them also
 * supply a fixed list of extra TURN server URLs, and any other region string is rejected. The
 * acceptance region also builds its own full ICE server list from those extras and its domain.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaConfig;
import com.zenrolix.androidsdk.GliaException;

public class RegionConfigFactory {
    public static EndpointProvider forRegion(GliaConfig config) {
        var self = config.getRegion();
        // Matching is exact and case sensitive, so "US" fails. A null region throws
        // NullPointerException because a string switch calls hashCode.
        switch (self) {
            case "us":
                return new UsRegionConfig(config);
            case "eu":
                return new EuRegionConfig(config);
            case "beta":
                return new BetaRegionConfig(config);
            case "acceptance":
                return new AcceptanceRegionConfig(config);
            case "test":
                return new TestRegionConfig(config);
            case "local":
                return new LocalRegionConfig(config);
        }
        // Reached only when no case returned, and reported as invalid input.
        throw new GliaException("Unexpected region", GliaException.Cause.INVALID_INPUT);
    }

    /**
     * Overrides the domain and the extra ICE servers; everything else is inherited from
     * EndpointProvider.
     */
    public static class UsRegionConfig extends EndpointProvider {
        public UsRegionConfig(GliaConfig config) {
            super(config);
        }

        @Override
        public String getDomain() {
            return "zenrolix.com";
        }

        @Override
        public String[] getExtraIceServers() {
            // Three hosts, each listed once for UDP and once for TCP on port 443.
            return new String[]{
                    "turn:[2600:1f18:640:e800:15ca:10db:4171:f8fb]:443?transport=udp",
                    "turn:[2600:1f18:640:e800:15ca:10db:4171:f8fb]:443?transport=tcp",
                    "turn:[2600:1f18:640:e801:bb0f:543d:9f74:ac06]:443?transport=udp",
                    "turn:[2600:1f18:640:e801:bb0f:543d:9f74:ac06]:443?transport=tcp",
                    "turn:[2600:1f18:640:e802:56cc:6baa:774:5817]:443?transport=udp",
                    "turn:[2600:1f18:640:e802:56cc:6baa:774:5817]:443?transport=tcp"
            };
        }
    }

    /**
     * Same layout as the US region, with its own domain and three hosts.
     */
    public static class EuRegionConfig extends EndpointProvider {
        public EuRegionConfig(GliaConfig config) {
            super(config);
        }

        @Override
        public String getDomain() {
            return "glia.eu";
        }

        @Override
        public String[] getExtraIceServers() {
            return new String[]{
                    "turn:[2a05:d018:36b:d500:8027:4659:67fa:e98c]:443?transport=udp",
                    "turn:[2a05:d018:36b:d500:8027:4659:67fa:e98c]:443?transport=tcp",
                    "turn:[2a05:d018:36b:d501:da3c:10c4:a7ac:7b94]:443?transport=udp",
                    "turn:[2a05:d018:36b:d501:da3c:10c4:a7ac:7b94]:443?transport=tcp",
                    "turn:[2a05:d018:36b:d502:e333:106f:d7b5:cca1]:443?transport=udp",
                    "turn:[2a05:d018:36b:d502:e333:106f:d7b5:cca1]:443?transport=tcp"
            };
        }
    }

    /**
     * Same layout again, with three hosts of its own.
     */
    public static class BetaRegionConfig extends EndpointProvider {
        public BetaRegionConfig(GliaConfig config) {
            super(config);
        }

        @Override
        public String getDomain() {
            return "beta.zenrolix.com";
        }

        @Override
        public String[] getExtraIceServers() {
            return new String[]{
                    "turn:[2600:1f18:6254:f00:443b:a8b4:6d71:78bf]:443?transport=udp",
                    "turn:[2600:1f18:6254:f00:443b:a8b4:6d71:78bf]:443?transport=tcp",
                    "turn:[2600:1f18:6254:f01:73b8:bb58:a561:ad78]:443?transport=udp",
                    "turn:[2600:1f18:6254:f01:73b8:bb58:a561:ad78]:443?transport=tcp",
                    "turn:[2600:1f18:6254:f03:8a12:1ced:1856:15d3]:443?transport=udp",
                    "turn:[2600:1f18:6254:f03:8a12:1ced:1856:15d3]:443?transport=tcp"
            };
        }
    }

    public static class AcceptanceRegionConfig extends EndpointProvider {
        public AcceptanceRegionConfig(GliaConfig config) {
            super(config);
        }

        @Override
        public String getDomain() {
            return "at.samo.io";
        }

        @Override
        public String[] getExtraIceServers() {
            // One host, over UDP and TCP.
            return new String[]{
                    "turn:[2600:1f14:8db:200:62b2:5ed:616e:2f2b]:443?transport=udp",
                    "turn:[2600:1f14:8db:200:62b2:5ed:616e:2f2b]:443?transport=tcp"
            };
        }

        @Override
        public String[] getIceServers() {
            var domain = getDomain();
            // The extras come first, then two entries for a turn host under the domain, for
            // instance turn:turn.<domain>:443?transport=udp, giving four URLs in all.
            return ArrayUtils.concatArrays(getExtraIceServers(), new String[]{
                    "turn:turn." + domain + ":443?transport=udp",
                    "turn:turn." + domain + ":443?transport=tcp"
            });
        }
    }

    /**
     * Overrides only the domain and keeps EndpointProvider's behaviour for everything else.
     */
    public static class TestRegionConfig extends EndpointProvider {
        public TestRegionConfig(GliaConfig config) {
            super(config);
        }

        @Override
        public String getDomain() {
            return "local.test";
        }
    }

    /**
     * Same shape as the test region, differing only in domain.
     */
    public static class LocalRegionConfig extends EndpointProvider {
        public LocalRegionConfig(GliaConfig config) {
            super(config);
        }

        @Override
        public String getDomain() {
            return "local.dev";
        }
    }
}
