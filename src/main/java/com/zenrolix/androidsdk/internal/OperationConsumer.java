/*
 * Binds a MedraConnection to one of two handlers: kind 0 handles an incoming communication request
 * message, and any other kind handles a chosen communication media, each given the connection as
 * its first argument.
 */
package com.zenrolix.androidsdk.internal;

public final class OperationConsumer implements functions.Consumer {
    public final int kind;
    public final MedraConnection owner;

    public OperationConsumer(MedraConnection medraConnection, int kind) {
        this.kind = kind;
        this.owner = medraConnection;
    }

    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MedraConnection.handleCommunicationRequest(this.owner, (CommunicationRequestMessage) obj);
                return;
            default:
                MedraConnection.handleMediaSelection(this.owner, (CommunicationMedia) obj);
                return;
        }
    }
}
