/*
 * Request that carries a batch of TripLabel entries together with a labelSequence number. The
 * constructor keeps the list reference as given, and toString prints both values.
 */
package com.talvario.sdk.types;

import java.util.List;

public class TripLabelsRequest {
  public long labelSequence;
  public List<TripLabel> driveLabels;

  public TripLabelsRequest(long labelSequence, List<TripLabel> driveLabels) {
    this.labelSequence = labelSequence;
    this.driveLabels = driveLabels;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TripLabelsRequest [");
    sb.append("labelSequence=").append(labelSequence);
    sb.append(", driveLabels=").append(driveLabels);
    sb.append("]");
    return sb.toString();
  }
}
