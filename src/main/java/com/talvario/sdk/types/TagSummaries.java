/*
 * Wraps a list of TagSummary objects; the constructor keeps the list reference as given, and
 * toString prints the list.
 */
package com.talvario.sdk.types;

import java.util.List;

public class TagSummaries {
  public List<TagSummary> tags;

  public TagSummaries(List<TagSummary> tags) {
    this.tags = tags;
  }

  @Override
  public String toString() {
    return "TagSummaries{" +
        "tags=" + tags +
        '}';
  }
}
