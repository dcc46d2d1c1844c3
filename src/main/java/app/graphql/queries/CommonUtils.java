/*
 * Static helpers: one hash-combining step, a Schema merge, and an iterator over a single service.
 */
package app.graphql.queries;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

import proto.Schema;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import service.Service;

import serviceimpl.ServiceImpl;

public final class CommonUtils {
    public static int combineHash(TargetedUrls urls, int hash, int multiplier) {
        // Adds hash to the urls' own hash, then scales it: a urls hash of 10, a hash of 5 and a
        // multiplier of 31 give 465.
        return (urls.hashCode() + hash) * multiplier;
    }

    public static Schema merge(Schema base, Schema update) {
        Schema.Builder builder = Schema.toBuilder(base);
        builder.addAll(update);
        return builder.build();
    }

    public static Iterator loadServices() {
        // Any failure while building the service is rethrown as ServiceConfigurationError, with
        // the original kept as the cause.
        try {
            return Arrays.asList(new Service[]{new ServiceImpl()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
}
