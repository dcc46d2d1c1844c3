/*
 * Immutable snapshot of one friend, combining identity, contact, ranking and badge data fixed at
 * construction. The badges reference is stored as passed, so later changes the caller makes to
 * that list show through here. toString wraps the text fields in single quotes and prints null
 * fields as null.
 */
package com.talvario.sdk.types;


import java.util.List;

/**
 * A driver
 */
@Deprecated
public class AppFriend {

    public final int friendId;
    public final String name;
    public final String email;
    public final float score;
    public final int rank;
    public final Gender gender;
    public final String photoUrl;
    public final String ehash;
    public final List<Badge> badges;

    public AppFriend(int friendId, String name, String email, float score, int rank,
                     Gender gender, String photoUrl, String ehash, List<Badge> badges) {
        this.friendId = friendId;
        this.name = name;
        this.email = email;
        this.score = score;
        this.rank = rank;
        this.gender = gender;
        this.photoUrl = photoUrl;
        this.ehash = ehash;
        this.badges = badges;

    }

    /**
     * Gender and badges are printed through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("AppFriend{");
        b.append("friendId=");
        b.append(friendId);
        b.append(", name='");
        b.append(name).append('\'').append(", email='");
        b.append(email).append('\'').append(", score=");
        b.append(score);
        b.append(", rank=");
        b.append(rank);
        b.append(", gender=");
        b.append(gender);
        b.append(", photoUrl='");
        b.append(photoUrl).append('\'').append(", ehash='");
        b.append(ehash).append('\'').append(", badges=");
        b.append(badges);
        b.append('}');
        return b.toString();
    }

}
