/*
 * Event posted on the modal view model's commands when sections expand or collapse, carrying the
 * items whose state changed. Equality and hashing follow the list contents, so two events with
 * equal lists compare equal.
 */
package app.infomodal;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateInfoModalItems extends InfoModalEvent {

  @NotNull public final List<InfoModalItem> items;

  public UpdateInfoModalItems(@NotNull List<? extends InfoModalItem> items) {
    super();
    // The list is stored as given, not copied, and the cast only changes its static type; later
    // changes to the caller's list show through.
    this.items = (List<InfoModalItem>) items;
  }

  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof UpdateInfoModalItems)) {
      return false;
    } else {
      UpdateInfoModalItems that = (UpdateInfoModalItems) other;
      if (!Intrinsics.areEqual(this.items, that.items)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public int hashCode() {
    return this.items.hashCode();
  }

  @NotNull
  public String toString() {
    return "UpdateInfoModalItems(items=" + this.items + ')';
  }
}
