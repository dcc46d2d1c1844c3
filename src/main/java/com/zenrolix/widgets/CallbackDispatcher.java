/*
 * Sends a value from one raw Consumer to one of five handlers, picked by index. Before each call
 * it casts the target and the value to the types that handler needs, so a target or value of the
 * wrong type for the index throws ClassCastException.
 */
package com.zenrolix.widgets;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.comms.OperatorMediaState;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.widgets.core.engagement.GliaEngagementRepository;
import com.zenrolix.widgets.core.operator.GliaOperatorMediaRepository;
import com.zenrolix.widgets.core.screensharing.data.GliaScreenSharingRepository;
import com.zenrolix.widgets.core.visitor.GliaVisitorMediaRepository;

import java.util.function.Consumer;

/**
 * Shared consumer that forwards the accepted value to one of several targets, selected by index.
 */
public final class CallbackDispatcher implements Consumer {
    /**
     * Set once in the constructor. Values 0 to 3 pick a named handler, and any other value,
     * negative ones included, goes to the default case.
     */
    public final int index;
    public final Object target;

    public CallbackDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch(index){
            case 0: GliaWidgets.deliverException((Consumer) target, (GliaException) value); return;
            case 1: GliaEngagementRepository.handleEngagementException((GliaEngagementRepository) target, (GliaException) value); return;
            case 2: GliaOperatorMediaRepository.handleOperatorMediaState((GliaOperatorMediaRepository) target,(OperatorMediaState) value); return;
            case 3: GliaScreenSharingRepository.handleEngagement((GliaScreenSharingRepository) target,(OmnicoreEngagement) value); return;
            // For example, index 7 casts the target to GliaVisitorMediaRepository and passes the
            // value as a Boolean to onHoldChanged.
            default: ((GliaVisitorMediaRepository) target).onHoldChanged((Boolean) value); return;
        }
    }
}
