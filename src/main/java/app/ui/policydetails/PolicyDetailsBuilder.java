/*
 * Turns policy data into table sections, using the resource provider for labels; the base, lender
 * and full builders implement it.
 */
package app.ui.policydetails;

import java.util.List;

import app.policies.PolicyData;

import app.resources.ResourceProvider;

import table.TableSectionItem;

public interface PolicyDetailsBuilder {

   List<TableSectionItem> buildSections(
         ResourceProvider resourceClient, PolicyData policyData);

}
