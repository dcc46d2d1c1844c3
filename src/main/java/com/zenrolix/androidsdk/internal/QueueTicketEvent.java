/*
 * Describes an event whose payload type is QueueTicket; the name string and the class object are
 * constants returned on every call.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.queuing.QueueTicket;

public class QueueTicketEvent implements Glia.OmnicoreEvent<QueueTicket> {
    @Override
    public String getName() {
        return "omnicore-queue-ticket";
    }

    @Override
    public Class<QueueTicket> getType() {
        return QueueTicket.class;
    }
}
