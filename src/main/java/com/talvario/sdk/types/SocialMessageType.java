/*
 * Two message kinds mapped to integer codes: TAUNT is 1 and CHEER is 0.
 */
package com.talvario.sdk.types;

public enum SocialMessageType {

    CHEER,
    TAUNT;

    public static int getSocialMessageCode(SocialMessageType type) {
        // Any type other than TAUNT encodes as 0; a null type throws NullPointerException at the
        // switch.
        switch (type) {
            case TAUNT:
                return 1;
            default:
                return 0;
        }
    }

    public static SocialMessageType getSocialMessageType(int input) {
        // Only 1 decodes to TAUNT; every other int, including unknown ones such as 7, becomes
        // CHEER.
        switch (input) {
            case 0:
                return CHEER;
            case 1:
                return TAUNT;
            default:
                return CHEER;
        }
    }
}
