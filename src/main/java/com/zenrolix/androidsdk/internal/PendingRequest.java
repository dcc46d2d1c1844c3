/*
 * Wraps an incoming communication request that can be settled once. accept hands a Resolution to
 * the RequestAcceptor and returns its Single, and decline runs the decline action. Either call
 * marks the request resolved, so a second accept or decline throws MedraException with
 * INTERNAL_ERROR. The terminal checks read the offer and request of the wrapped message.
 */
package com.zenrolix.androidsdk.internal;

public class PendingRequest {

    public interface RequestAcceptor {
        io.reactivex.rxjava3.core.Single<CommunicationMedia> accept2(PendingRequest.Resolution resolution);
    }

    private CommunicationRequestMessage engagementSource;
    private RequestAcceptor resolver;
    private Runnable declineAction;

    /**
     * Set before the acceptor or decline action runs, so the request counts as resolved even if
     * that call throws.
     */
    private boolean resolved = false;

    public PendingRequest(CommunicationRequestMessage engagementSource,
                          RequestAcceptor resolver,
                          Runnable declineAction) {
        this.engagementSource = engagementSource;
        this.resolver = resolver;
        this.declineAction = declineAction;
    }

    public io.reactivex.rxjava3.core.Single<CommunicationMedia> accept(Resolution resolution) {
        if (resolved) {
            throw new MedraException("Cannot accept request that is already resolved",
                    MedraException.ErrorCause.INTERNAL_ERROR);
        }
        resolved = true;
        return resolver.accept2(resolution);
    }

    /**
     * True when either the visitor's offer or the operator's request in the message is terminal.
     */
    public boolean isTerminal() {
        return isVisitorTerminal() || isOperatorTerminal();
    }

    public boolean isVisitorTerminal() {
        return engagementSource.getOffer().isTerminal();
    }

    public boolean isOperatorTerminal() {
        return engagementSource.getRequest().isTerminal();
    }

    public void decline() {
        if (resolved) {
            throw new MedraException("Cannot decline request that is already resolved",
                    MedraException.ErrorCause.INTERNAL_ERROR);
        }
        resolved = true;
        declineAction.run();
    }

    /**
     * Pairs the visitor capture source with the operator listener and never changes them after
     * construction; either one may be null, which hasVisitor and hasOperator report.
     */
    public static final class Resolution {

        private CaptureSource visitor;
        private SessionListener2 operator;

        private Resolution(CaptureSource visitor, SessionListener2 operator) {
            this.visitor = visitor;
            this.operator = operator;
        }

        public static Builder builder() {
            return new Builder();
        }

        public SessionListener2 getOperator() {
            return operator;
        }

        public CaptureSource getVisitor() {
            return visitor;
        }

        public boolean hasOperator() {
            return operator != null;
        }

        public boolean hasVisitor() {
            return visitor != null;
        }

        public static final class Builder {
            private CaptureSource visitor;
            private SessionListener2 operator;

            public Builder setVisitor(CaptureSource visitor) {
                this.visitor = visitor;
                return this;
            }

            /**
             * Passes on whatever the builder holds, so a visitor that was never set stays null.
             */
            public Resolution build() {
                return new Resolution(visitor, operator);
            }
        }
    }
}
