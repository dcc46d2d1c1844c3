package com.talvario.sdk.types;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class Leaderboard extends AppServerResponse {

    /**
     * All fields are boxed, so any of them may be null.
     */
    public static class UserRank implements Serializable {
        /**
         * The no-arg constructor leaves every field null.
         */
        public UserRank() {}
        /** the user's rank on the leaderboard */
        public Integer rank;
        /**
         * the name of the user or team the rank refers to
         */
        public String name;
        /**
         * the user's score for this particular leaderboard category
         */
        public Float score;
        /**
         * the distance to the next level/rank
         */
        public Float distance;
        /**
         * optional state string
         */
        public String state;
        /**
         * Not set by either constructor; it stays null unless assigned directly.
         */
        public String description;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("UserRank{");
            sb.append("rank='").append(rank).append('\'');
            sb.append(", name='").append(name).append('\'');
            sb.append(", score='").append(score).append('\'');
            sb.append(", state='").append(state).append('\'');
            sb.append(", distance='").append(distance).append('\'');
            sb.append(", description='").append(description).append('\'');
            sb.append('}');
            return sb.toString();
        }

        /**
         * Compares rank, name, score and distance; state and description are ignored, so ranks
         * that differ only in those are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UserRank userRank = (UserRank) o;

            // Each check treats two nulls as equal and a null against a value as unequal.
            if (rank != null ? !rank.equals(userRank.rank) : userRank.rank != null) return false;
            if (name != null ? !name.equals(userRank.name) : userRank.name != null) return false;
            if (score != null ? !score.equals(userRank.score) : userRank.score != null) return false;
            return distance != null ? distance.equals(userRank.distance) : userRank.distance == null;

        }

        /**
         * Hashes only rank, name and score; distance is left out, which still agrees with equals
         * because equal objects hash alike.
         */
        @Override
        public int hashCode() {
            int result = rank != null ? rank.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (score != null ? score.hashCode() : 0);
            return result;
        }

        public UserRank(Integer rank, String name, Float score, Float distance, String state) {
            this.rank = rank;
            this.name = name;
            this.score = score;
            this.distance = distance;
            this.state = state;
        }
    }

    /**
     * Top entries keep the parent equality, so photo, team, badges and friendId don't affect
     * equals or hashCode.
     */
    public static class TopUser extends UserRank {
        public String photoUrl;
        public String team;
        public List<Badge> badges;
        /**
         * Boxed, so an unset value is null rather than false.
         */
        public Boolean isYou;
        /**
         * A primitive, so it reads as 0 when unset.
         */
        public int friendId;

        public TopUser(Integer rank, String name, Float score, Float distance, String state, String photoUrl, int friendId) {
            super(rank, name, score, distance, state);
            this.photoUrl = photoUrl;
            this.friendId = friendId;
        }

        @Override
        public String toString() {
            // The printed prefix says UserRank, so top users and plain ranks can't be told apart
            // in logs.
            final StringBuilder sb = new StringBuilder("UserRank{");
            sb.append("rank='").append(rank).append('\'');
            sb.append(", name='").append(name).append('\'');
            sb.append(", score='").append(score).append('\'');
            sb.append(", state='").append(state).append('\'');
            sb.append(", distance='").append(distance).append('\'');
            sb.append(", description='").append(description).append('\'');
            // Only this field gets a stray closing quote with no opening quote.
            sb.append(", friend_id =").append(friendId).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Boxed display flags may be null, so read them with null checks rather than unboxing.
     */
    public static class Category implements Serializable{
        public String title;
        public String description;
        /** total number of users part of the category (can be users or groups) */
        public Integer count;
        /** position/score of the user */
        public UserRank userRank;
        /** top users of the category */
        public List<TopUser> topUsers;
        public Boolean displayCount;
        /** Decides if state column value label to be shown in trophy grid cell/leaderboard item cell*/
        public Boolean displayStateColumn;
        /** Decides if Invite Friends CTA needs to be shown in trophy widget */
        public Boolean displayInviteFriends;
        /** Title that needs to be displayed in nav drawer for a individual Leaderboard item. */
        public String navLabel;
        /** If set to true, will hide the expansion of individual row for a User's rank. */
        public Boolean hideUserExpansion;

        /**
         * The display flags, description and navLabel are not set here and start as null.
         */
        public Category(String title, Integer count, UserRank userRank, List<TopUser> topUsers) {
            this.title = title;
            this.count = count;
            this.userRank = userRank;
            this.topUsers = topUsers;
        }
    }

	/**
	 * Null until it is assigned.
	 */
	public List<Category> categories;
}
