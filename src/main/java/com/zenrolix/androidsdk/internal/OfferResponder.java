/*
 * Sends an accept or a decline for a media upgrade offer. Both public methods build an action body
 * and call respond(), which puts the access token in a Bearer header, addresses the request by the
 * offer's engagement id and offer id, and enqueues it. The same callback is registered for both
 * error and success, and parseError, the result converter, returns null for any body.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;

import java.util.function.Consumer;

public class OfferResponder {
    private EngagementApi.Rest api;

    public OfferResponder(EngagementApi.Rest api) {
        this.api = api;
    }

    /**
     * Builds the REST interface against the configuration's primary URL.
     */
    public OfferResponder(EndpointProvider configuration) {
        this(GsonProvider.apiWithPrimaryUrl(configuration).create(EngagementApi.Rest.class));
    }

    public void accept(SessionToken token, UpgradeOfferPayload offer,
                       Consumer<GliaException> callback) {
        respond(token, offer, new ActionBody("accept"), callback);
    }

    public void decline(SessionToken token, UpgradeOfferPayload offer,
                        Consumer<GliaException> callback) {
        respond(token, offer, new ActionBody("decline"), callback);
    }

    private void respond(SessionToken token, UpgradeOfferPayload offer,
                         ActionBody actionBody, Consumer<GliaException> callback) {
        String bearerToken = "Bearer " + token.getAccessToken();
        api.updateMediaUpgradeRequest(bearerToken,
                actionBody,
                offer.getEngagementId(),
                offer.getId())
                .enqueue(ResponseHandler.create()
                .onError(callback)
                .onSuccess(callback)
                .convertResult(OfferResponder::parseError)
                .createRetrofitCallback());
    }

    // No error is derived from the response body.
    private static GliaException parseError(okhttp3.ResponseBody body) {
        return null;
    }
}
