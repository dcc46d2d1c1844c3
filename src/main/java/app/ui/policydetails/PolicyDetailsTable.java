/*
 * Section list adapter that keeps the PolicyTableBuilder and ResourceProvider it is given; the
 * constructor throws if either one is null.
 */
package app.ui.policydetails;

import app.list.adapter.SectionAdapter;

import app.resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyDetailsTable extends SectionAdapter {

   public final PolicyTableBuilder tableBuilder;
   public final ResourceProvider resourceClient;

   public PolicyDetailsTable(PolicyTableBuilder tableBuilder,
         ResourceProvider resourceClient) {
      super();
      Intrinsics.checkNotNullParameter(tableBuilder, "tableBuilder");
      Intrinsics.checkNotNullParameter(resourceClient, "resourceClient");
      this.tableBuilder = tableBuilder;
      this.resourceClient = resourceClient;
   }
}
