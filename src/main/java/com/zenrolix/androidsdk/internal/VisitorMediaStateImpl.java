/*
 * Visitor media state with no behaviour of its own; the constructor hands both collaborators to
 * MediaStateBase.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.VisitorMediaState;

public class VisitorMediaStateImpl extends MediaStateBase implements VisitorMediaState {

    public VisitorMediaStateImpl(CallController2 callController, MediaProvider mediaProvider) {
        super(callController, mediaProvider);
    }
}
