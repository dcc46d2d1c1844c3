/*
 * Maps the server's numeric error codes to named constants. The keys run from 0x1 to 0x1e in
 * declaration order, plus INSUFFICIENT_BALANCE at 0x46. fromKey returns null for any key not
 * listed, so callers must handle an unknown code.
 */
package com.talvario.sdk.types;

/**
 * In case of drivescore server error, this class contains the possible values.
 */
public enum AppServerErrorCode {

    ALREADY_REGISTERED(0x1),
    TOO_MANY_REQUESTS(0x2),
    ACCOUNT_NOT_FOUND(0x3),
    AUTH_CODE_EXPIRED(0x4),
    WRONG_AUTH_CODE(0x5),
    FACEBOOK_REQUEST_400(0x6),
    UNIQUENESS_FAILURE(0x7),
    BAD_REQUEST(0x8),
    UNIMPLEMENTED(0x9),
    NOT_AUTHORIZED(0xa),
    NOT_SUPPORTED(0xb),
    INTERNAL_ERROR(0xc),
    EMAIL_BOUNCE(0xd),
    EMAIL_COMPLAINT(0xe),
    REQUEST_QUOTE_400(0xf),
    TORNADO_ERROR(0x10),
    FACEBOOK_REQUEST_500(0x11),
    REQUEST_QUOTE_500(0x12),
    INVALID_REG_TOKEN(0x13),
    GET_PROFILE_500(0x14),
    UPDATE_PROFILE_NOT_AUTHORIZED(0x15),
    REMOTE_SERVER_ERROR(0x16),
    IMPACT_NOT_FOUND(0x17),
    ALREADY_ACTIVATED(0x18),
    INVALID_ENROLLMENT(0x19),
    WRONG_APP(0x1a),
    TRIAL_EXPIRED(0x1b),
    NOT_YOUR_TAG(0x1c),
    UNKNOWN_TAG(0x1d),
    POLICY_NOT_UNIQUE(0x1e),
    INSUFFICIENT_BALANCE(0x46);

    private final int key;

    AppServerErrorCode(int k) {
        key = k;
    }

    /**
     * Linear scan over all constants: for example, 0x1c returns NOT_YOUR_TAG, and 0x20 matches
     * nothing and returns null.
     */
    public static AppServerErrorCode fromKey(int k) {
        for (AppServerErrorCode code : values()) {
            if (code.getKey() == k) {
                return code;
            }
        }
        return null;
    }

    public int getKey() {
        return key;
    }
}
