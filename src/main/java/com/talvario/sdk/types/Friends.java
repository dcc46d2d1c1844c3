package com.talvario.sdk.types;

import java.util.List;

/**
 * Builds on Leaderboard and adds a list of AppFriend entries taken from the constructor. toString
 * labels the object LeaderboardResponse.
 */
@Deprecated
public class Friends extends Leaderboard {
    public List<AppFriend> friends;

    public Friends(List<AppFriend> friends) {
        this.friends = friends;
    }

    @Override
    public String toString() {
        return "LeaderboardResponse [friends=" + friends + "]";
    }


}
