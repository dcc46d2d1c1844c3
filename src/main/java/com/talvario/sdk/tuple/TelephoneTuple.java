/*
 * Records a phone call state change as one of four TelephoneEvent values, timestamped at
 * construction by the Tuple base.
 */
package com.talvario.sdk.tuple;

/**
 *  telephony class used to update the SDK when a phone call occurs
 */

public class TelephoneTuple extends Tuple{
    public static enum TelephoneEvent { CALL_STATE_RINGING,
                                        CALL_STATE_OFFHOOK,
                                        CALL_STATE_IDLE,
                                        CALL_STATE_UNAVAILABLE
    }

    /**
     * Private with no getter, so outside code sees it only through toString.
     */
    private final TelephoneEvent callState;

    public TelephoneTuple(TelephoneEvent callState) {
        super();

        this.callState = callState;
    }

    @Override
    public String toString() {
        return "TelephoneTuple [callState=" + callState + ", ts=" + ts +"]";
    }
}
