package com.talvario.sdk.types;

/**
 * Team name, score, trip metrics and an HTML description of how the score is calculated; score
 * starts at -1 until it is assigned.
 */
public class Team {
  public String name;
  public float score = -1f;
  public TripMetrics tripMetrics;
  public String scoreCalculationDescriptionHtml;

  @Override
  public String toString() {
    return "Team{" +
        "name=" + name +
        ", score=" + score +
        ", tripMetrics=" + tripMetrics +
        ", scoreCalculationDescriptionHtml=" + scoreCalculationDescriptionHtml;
  }
}
