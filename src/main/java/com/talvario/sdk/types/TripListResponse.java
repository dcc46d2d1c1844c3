/*
 * Server response that carries processed trip summaries in drives plus a processingSequence
 * number. toString labels the drives list as "trips" and leaves out the superclass fields.
 */
package com.talvario.sdk.types;

import java.util.List;

public class TripListResponse extends AppServerResponse {
  public long processingSequence;
  public List<ProcessedTripSummary> drives;

  public TripListResponse(long processingSequence, List<ProcessedTripSummary> drives) {
    this.processingSequence = processingSequence;
    this.drives = drives;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TripListResponse [");
    sb.append("processingSequence=").append(processingSequence);
    sb.append(", trips=").append(drives);
    sb.append("]");
    return sb.toString();
  }
}
