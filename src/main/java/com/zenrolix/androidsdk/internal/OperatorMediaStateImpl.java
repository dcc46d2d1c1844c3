/*
 * Operator-side media state; it adds only the OperatorMediaState type to MediaStateBase and passes
 * both collaborators straight up.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.OperatorMediaState;

public class OperatorMediaStateImpl extends MediaStateBase implements OperatorMediaState {
    public OperatorMediaStateImpl(CallController2 callController, MediaProvider mediaProvider) {
        super(callController, mediaProvider);
    }
}
