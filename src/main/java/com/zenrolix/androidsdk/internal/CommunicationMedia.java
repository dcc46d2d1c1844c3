/*
 * Holds up to two outgoing streams and two renderers chosen for one communication session. The
 * list getters return only the slots that are not null, first before second, so callers can
 * iterate over them without null checks.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CommunicationMedia {
    public OutgoingStream firstMedia;
    public OutgoingStream secondMedia;
    public MediaStreamRenderer firstSource;
    public MediaStreamRenderer secondSource;

    public List<OutgoingStream> getMedia() {
        return Stream.of(firstMedia, secondMedia)
                     .filter(ArrayPredicate.NON_NULL)
                     .collect(Collectors.toList());
    }

    public List<MediaStreamRenderer> getSources() {
        return Stream.of(firstSource, secondSource).filter(Objects::nonNull).collect(Collectors.toList());
    }
}
