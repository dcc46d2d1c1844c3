/*
 * Command carrying a complete card list to the view; equality and hashing delegate to that list,
 * so two commands with equal lists compare equal.
 */
package app.permission.fragment;

import java.util.List;

import permissionlist.PermissionListItem;

public final class PopulatePermissionItems extends PermissionListAction {
   public final List<PermissionListItem> permissionListItems;

   @Override
   public String toString() {
      return "PopulatePermissionItems(permissionListItems=" + this.permissionListItems + ')';
   }

   @Override
   public int hashCode() {
      return this.permissionListItems.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PopulatePermissionItems)) {
         return false;
      } else {
         return kotlin.jvm.internal.Intrinsics.areEqual(this.permissionListItems, ((PopulatePermissionItems) other).permissionListItems);
      }
   }

   public PopulatePermissionItems(List<? extends PermissionListItem> permissionListItems) {
      super();
      // Keeps the caller's list reference; the cast from the wildcard type holds because the list
      // is only read.
      this.permissionListItems = (List<PermissionListItem>)permissionListItems;
   }
}
