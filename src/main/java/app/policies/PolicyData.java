package app.policies;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;
import com.calnoto.type.PolicyType;

/**
 * What every policy's details share, whatever its line of business (auto, property or other); the
 * policy details screens read a policy only through these.
 */
public abstract class PolicyData {
    public abstract PolicyType getPolicyType();

    public abstract String getDescription();

    public abstract String getPolicyNumber();

    public abstract String getEffectiveDate();

    public abstract String getExpirationDate();

    public abstract String getNamedInsureds();

    public abstract String getAddress();

    public abstract String getAnnualPremium();

    public abstract TargetedUrls getViewDocumentsURL();

    public abstract TargetedUrls getCoverageDetailsURL();

    public abstract TargetedUrls getEditPolicyURL();
}
