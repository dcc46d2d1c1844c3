/*
 * Server response, an AppServerResponse, with the same shape as TripLabelsRequest: a labelSequence
 * and a list of TripLabel entries. Its toString leaves out the superclass fields.
 */
package com.talvario.sdk.types;

import java.util.List;

public class TripLabelsResponse extends AppServerResponse {
  public long labelSequence;
  public List<TripLabel> driveLabels;

  public TripLabelsResponse(long labelSequence, List<TripLabel> driveLabels) {
    this.labelSequence = labelSequence;
    this.driveLabels = driveLabels;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TripLabelsResponse [");
    sb.append("labelSequence=").append(labelSequence);
    sb.append(", driveLabels=").append(driveLabels);
    sb.append("]");
    return sb.toString();
  }
}
