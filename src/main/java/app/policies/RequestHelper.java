package app.policies;

import cg.k_2;
import cg.u_2;

/**
 * A static helper for configuring a policy request.
 */
public final class RequestHelper {
    public static void applyOptions(boolean isFeatureToggleEnabled, k_2 requestCustomizer, u_2 requestBuilder, String policyId) {
        // The customizer runs before the policy id is set, so the id is never overridden by the
        // customization.
        requestCustomizer.e(requestBuilder, isFeatureToggleEnabled);
        requestBuilder.s(policyId);
    }
}
