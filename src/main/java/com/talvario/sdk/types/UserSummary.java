/*
 * Holds the user's dashboard data from the server, such as score, tickets, badge, trip metrics,
 * team and HTML snippets. Equality and hashing look only at the score-related fields, so two
 * summaries that differ in team, HTML or dashboard content still compare as equal.
 */
package com.talvario.sdk.types;

public class UserSummary extends AppServerResponse {
	/*
	 * related to score
	 */
	public float score = -1;
	public int maxScore = 100;
	public int tickets = 0;
	public int lastTripRating = 0;
	public String getQuoteText;
	public String customerMode;
	public boolean competitionMode;
	public Badge latestBadge;
	public TripMetrics tripMetrics;
	public String scoreCalculationDescriptionHtml;
	public Team team;

	public String qualificationInfoHtml;

	/**
	 * The class is non-static, so each DashboardNote instance needs an enclosing UserSummary to be
	 * created.
	 */
	public class DashboardNote {
		public int id;
		public String contents;
		
		public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("DashboardNote{");
			b.append("id=").append(id).append(", ");
			b.append("contents=").append('\'').append(contents).append('\'');
			b.append('}');
			return b.toString();
		}
	}
	public DashboardNote dashboardNote;

	public String dashboardMainWebview;

	/**
	 * Returns false when o is null or a different type. Only the score-related fields are compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UserSummary that = (UserSummary) o;

		// Scores are compared with !=, so two distinct summaries whose score is NaN do not compare
		// as equal.
		if (score != that.score) return false;
		if (maxScore != that.maxScore) return false;
		if (tickets != that.tickets) return false;
		if (lastTripRating != that.lastTripRating) return false;
		if (competitionMode != that.competitionMode) return false;
		if (getQuoteText != null ? !getQuoteText.equals(that.getQuoteText) : that.getQuoteText != null)
			return false;
		if (customerMode != null ? !customerMode.equals(that.customerMode) : that.customerMode != null)
			return false;
		if (latestBadge != null ? !latestBadge.equals(that.latestBadge) : that.latestBadge != null)
			return false;
		// The team, scoreCalculationDescriptionHtml, qualificationInfoHtml, dashboardNote and
		// dashboardMainWebview fields take no part in the comparison.
		return tripMetrics != null ? tripMetrics.equals(that.tripMetrics) : that.tripMetrics == null;
	}

	@Override
	public int hashCode() {
		// Truncating the score loses the fraction, so 7.2 and 7.9 both contribute 7; values that
		// are equal still hash the same.
		int result = (int) score;
		result = 31 * result + maxScore;
		result = 31 * result + tickets;
		result = 31 * result + lastTripRating;
		result = 31 * result + (getQuoteText != null ? getQuoteText.hashCode() : 0);
		result = 31 * result + (customerMode != null ? customerMode.hashCode() : 0);
		result = 31 * result + (competitionMode ? 1 : 0);
		result = 31 * result + (latestBadge != null ? latestBadge.hashCode() : 0);
		result = 31 * result + (tripMetrics != null ? tripMetrics.hashCode() : 0);
		return result;
	}

	public boolean isCompetitionMode() {
		return competitionMode;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("UserSummary{");
		// String.format uses the default locale, so the decimal separator can be a comma, as in
		// 7,5.
		b.append("score=").append(String.format("%.1f", score)).append(", ");
		b.append("maxScore=").append(maxScore).append(", ");
		b.append("tickets=").append(tickets).append(", ");
		b.append("lastTripRating=").append(lastTripRating).append(", ");
		b.append("getQuoteText=").append('\'').append(getQuoteText).append('\'').append(", ");
		b.append("customerMode=").append('\'').append(customerMode).append('\'').append(", ");
		b.append("competitionMode=").append(competitionMode).append(", ");
		b.append("latestBadge=").append(latestBadge).append(", ");
		b.append("tripMetrics=").append(tripMetrics).append(", ");
		b.append("scoreCalculationDescriptionHtml=").append('\'').append(scoreCalculationDescriptionHtml).append('\'').append(", ");
		b.append("team=").append('\'').append(team).append('\'');
		b.append(", ");
		b.append("qualificationInfoHtml=").append('\'').append(qualificationInfoHtml).append('\'');
		b.append(", ");
		b.append("dashboardNote=").append(dashboardNote);
		// The output of the parent class's toString is appended after the closing brace.
		b.append('}').append(" ").append(super.toString());
		return b.toString();
	}
}
