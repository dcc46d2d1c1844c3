package app.ui.policydetails

import app.policies.AutoPolicyDetails
import app.policies.PolicyData
import app.policies.PropertyPolicyDetails
import app.resources.ResourceProvider
import table.TableSectionItem

/**
 * Builds the policy details table: auto policies get the full table (overview, vehicles,
 * drivers), property policies the overview with their lenders, the other lines the overview.
 */
class PolicyTableBuilder {
    fun builderFor(policy: PolicyData): PolicyDetailsBuilder =
        when (policy) {
            is AutoPolicyDetails -> FullPolicyDetailsBuilder()
            is PropertyPolicyDetails -> LenderPolicyDetailsBuilder()
            else -> BasePolicyDetailsBuilder.DEFAULT
        }

    fun buildSections(resourceClient: ResourceProvider, policy: PolicyData): List<TableSectionItem> =
        builderFor(policy).buildSections(resourceClient, policy)
}
