/*
 * Holds one account as a tree of value objects: the account's address, owner, policy and list of
 * programs, where each program carries its operators and each operator its mobile user, scores and
 * trip totals. Every type defines equals, hashCode and toString over its declared fields, and the
 * outer methods call into the nested ones, so comparing or printing an account walks the whole
 * tree. equals compares reference fields null-safely, through Intrinsics.areEqual or, for enums,
 * by identity. hashCode dereferences some fields directly and maps others to 0 when null, which
 * shows which fields must be non-null. Program hashes its operators list through
 * LibertyUtils.combineHash.
 */
package app.graphql.adapter;

import java.util.List;

import app.graphql.type.AccountProgramOperatorStatus;
import app.graphql.type.AccountProgramStatus;
import app.graphql.type.EstimatedSavingsTrending;
import app.graphql.type.MobileUserTermsConditionsStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * All eight fields are final and set once by the constructor. The programs list is kept as the
 * reference passed in, so later changes made through that list show up in equals, hashCode and
 * toString of this account.
 */
public final class LibertyAccount {
    public final Address2 address;
    public final String clientCode;
    public final String id;
    public final String jurisdiction;
    public final Owner owner;
    public final Policy policy;
    public final List<Program> programs;
    public final int version;

    /**
     * Postal address with six string parts. Two addresses are equal only when all six match, and a
     * null part matches only another null. hashCode calls hashCode on every part, so each part
     * must be non-null before the address is hashed, for example as a HashMap key.
     */
    public static final class Address2 {
        public final String city;
        public final String country;
        public final String line1;
        public final String line2;
        public final String postalCode;
        public final String state;

        public Address2(String city, String country, String line1, String line2, String postalCode, String state) {
            this.city = city;
            this.country = country;
            this.line1 = line1;
            this.line2 = line2;
            this.postalCode = postalCode;
            this.state = state;
        }

        @Override
        public boolean equals(Object other) {
            // Identity shortcut: the same instance is equal to itself without comparing fields.
            // The instanceof test that follows also returns false for null.
            if (this == other) return true;
            if (!(other instanceof Address2)) return false;
            Address2 a = (Address2) other;
            // Intrinsics.areEqual is Kotlin's null-safe equality: two nulls are equal, one null is
            // not, and otherwise String.equals decides. Fields are checked in declaration order
            // and the first mismatch returns false.
            if (!Intrinsics.areEqual(city, a.city)) return false;
            if (!Intrinsics.areEqual(country, a.country)) return false;
            if (!Intrinsics.areEqual(line1, a.line1)) return false;
            if (!Intrinsics.areEqual(line2, a.line2)) return false;
            if (!Intrinsics.areEqual(postalCode, a.postalCode)) return false;
            return Intrinsics.areEqual(state, a.state);
        }

        @Override
        public int hashCode() {
            // Folds the six part hashes with multiplier 31 in field order, so swapping two parts
            // changes the result; int overflow wraps around and the value may be negative. Example
            // with part hashes 1 to 6: 1, 33, 1026, 31810, 986115, then 30569571.
            int h = city.hashCode();
            h = h * 31 + country.hashCode();
            h = h * 31 + line1.hashCode();
            h = h * 31 + line2.hashCode();
            h = h * 31 + postalCode.hashCode();
            return h * 31 + state.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The printed label is Address, not the class name Address2, and null parts print as
            // the text null.
            sb.append("Address(city=");
            sb.append(city);
            sb.append(", country=");
            sb.append(country);
            sb.append(", line1=");
            sb.append(line1);
            sb.append(", line2=");
            sb.append(line2);
            sb.append(", postalCode=");
            sb.append(postalCode);
            sb.append(", state=");
            sb.append(state);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Account owner's email and name. equals compares all three strings null-safely, while
     * hashCode calls hashCode on each, so all three must be non-null to be hashed.
     */
    public static final class Owner {
        public final String email;
        public final String firstName;
        public final String lastName;

        public Owner(String email, String firstName, String lastName) {
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Owner)) {
                return false;
            }
            Owner owner = (Owner)object;
            if (!Intrinsics.areEqual(this.email, owner.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.firstName, owner.firstName)) {
                return false;
            }
            return Intrinsics.areEqual(this.lastName, owner.lastName);
        }

        @Override
        public int hashCode() {
            // Uses the same 31-fold as the other types: with email, firstName and lastName hashing
            // to 1, 2 and 3, the result is (1 * 31 + 2) * 31 + 3 = 1026.
            return (this.email.hashCode() * 31 + this.firstName.hashCode()) * 31 + this.lastName.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Owner(email=");
            stringBuilder.append(this.email);
            stringBuilder.append(", firstName=");
            stringBuilder.append(this.firstName);
            stringBuilder.append(", lastName=");
            stringBuilder.append(this.lastName);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Pairs a type-name string with a PolicyItem. equals delegates to PolicyItem.equals through
     * Intrinsics.areEqual, and hashCode dereferences both fields, so both must be non-null to be
     * hashed.
     */
    public static final class Policy {
        public final String typename;
        public final PolicyItem libertyPolicyItem;

        /**
         * The parameter named type is stored in typename, so callers pass the type name in first
         * position.
         */
        public Policy(String type, PolicyItem libertyPolicyItem) {
            this.typename = type;
            this.libertyPolicyItem = libertyPolicyItem;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Policy)) {
                return false;
            }
            Policy policy = (Policy)object;
            if (!Intrinsics.areEqual(this.typename, policy.typename)) {
                return false;
            }
            return Intrinsics.areEqual(this.libertyPolicyItem, policy.libertyPolicyItem);
        }

        @Override
        public int hashCode() {
            return this.typename.hashCode() * 31 + this.libertyPolicyItem.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            // Printed under the GraphQL meta-field name __typename rather than the Java field name
            // typename.
            stringBuilder.append("Policy(__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", libertyPolicyItem=");
            stringBuilder.append(this.libertyPolicyItem);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * One program of the account, holding dates as strings, a discount, a savings estimate, its
     * operators, a score and a status. hashCode treats endDate, enrollmentDate,
     * estimatedSavingsTrending, performanceScore and registerByDate as nullable. It dereferences
     * clientCode, operators and status, so those three must be non-null to be hashed.
     */
    public static final class Program {
        public final String clientCode;
        public final String endDate;
        public final String enrollmentDate;
        public final double enrollmentDiscount;
        public final int estimatedSavings;
        public final EstimatedSavingsTrending estimatedSavingsTrending;
        public final List<Operator2> operators;
        public final PerformanceScoreInfo performanceScore;
        public final String registerByDate;
        public final AccountProgramStatus status;

        public Program(String clientCode, String endDate, String enrollmentDate, double enrollmentDiscount, int estimatedSavings, EstimatedSavingsTrending estimatedSavingsTrending, List<Operator2> operators, PerformanceScoreInfo performanceScoreInfo, String registerByDate, AccountProgramStatus accountProgramStatus) {
            this.clientCode = clientCode;
            this.endDate = endDate;
            this.enrollmentDate = enrollmentDate;
            this.enrollmentDiscount = enrollmentDiscount;
            this.estimatedSavings = estimatedSavings;
            this.estimatedSavingsTrending = estimatedSavingsTrending;
            this.operators = operators;
            this.performanceScore = performanceScoreInfo;
            this.registerByDate = registerByDate;
            this.status = accountProgramStatus;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Program)) {
                return false;
            }
            Program program = (Program)object;
            if (!Intrinsics.areEqual(this.clientCode, program.clientCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endDate, program.endDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.enrollmentDate, program.enrollmentDate)) {
                return false;
            }
            // Double.compare is used instead of == so that equals agrees with Double.hashCode: two
            // NaN discounts count as equal, while 0.0 and -0.0 do not.
            if (Double.compare(this.enrollmentDiscount, program.enrollmentDiscount) != 0) {
                return false;
            }
            if (this.estimatedSavings != program.estimatedSavings) {
                return false;
            }
            // Enum constants are singletons, so identity comparison is their equality and also
            // handles null on either side.
            if (this.estimatedSavingsTrending != program.estimatedSavingsTrending) {
                return false;
            }
            // List equality means the same size and equal elements at each position, so the same
            // operators in a different order make two programs unequal. Each element comparison
            // runs Operator2.equals.
            if (!Intrinsics.areEqual(this.operators, program.operators)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.performanceScore, program.performanceScore)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.registerByDate, program.registerByDate)) {
                return false;
            }
            return this.status == program.status;
        }

        @Override
        public int hashCode() {
            // Starts from clientCode and repeats n = (n + fieldHash) * 31 over the fields in
            // declaration order, with a null nullable field adding 0. The last field, status, is
            // added without a further multiply. With clientCode hashing to 1 and endDate null, n
            // is 31 before the endDate step and 961 after it.
            int n = this.clientCode.hashCode() * 31;
            String string = this.endDate;
            n = (n + (string == null ? 0 : string.hashCode())) * 31;
            string = this.enrollmentDate;
            n = (n + (string == null ? 0 : string.hashCode())) * 31;
            n = (n + Double.hashCode(this.enrollmentDiscount)) * 31;
            n = (n + Integer.hashCode(this.estimatedSavings)) * 31;
            EstimatedSavingsTrending trending = this.estimatedSavingsTrending;
            n = (n + (trending == null ? 0 : trending.hashCode())) * 31;
            // combineHash returns (operators.hashCode() + n) * 31, the same step as the
            // surrounding lines, so the fold stays uniform. List.hashCode in turn combines each
            // Operator2.hashCode.
            n = LibertyUtils.combineHash(this.operators, n, 31);
            PerformanceScoreInfo performanceScoreInfo = this.performanceScore;
            n = (n + (performanceScoreInfo == null ? 0 : performanceScoreInfo.hashCode())) * 31;
            string = this.registerByDate;
            n = (n + (string == null ? 0 : string.hashCode())) * 31;
            // Enum hashCode is Object's identity hash, so this result, like the trending term
            // above, stays the same within one run but can differ between runs.
            return n + this.status.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Program(clientCode=");
            stringBuilder.append(this.clientCode);
            stringBuilder.append(", endDate=");
            stringBuilder.append(this.endDate);
            stringBuilder.append(", enrollmentDate=");
            stringBuilder.append(this.enrollmentDate);
            stringBuilder.append(", enrollmentDiscount=");
            stringBuilder.append(this.enrollmentDiscount);
            stringBuilder.append(", estimatedSavings=");
            stringBuilder.append(this.estimatedSavings);
            stringBuilder.append(", estimatedSavingsTrending=");
            // Casting to Object selects append(Object), which prints String.valueOf of the value,
            // so a null enum, list or score prints as null.
            stringBuilder.append((Object)this.estimatedSavingsTrending);
            stringBuilder.append(", operators=");
            stringBuilder.append((Object)this.operators);
            stringBuilder.append(", performanceScore=");
            stringBuilder.append(this.performanceScore);
            stringBuilder.append(", registerByDate=");
            stringBuilder.append(this.registerByDate);
            stringBuilder.append(", status=");
            stringBuilder.append((Object)this.status);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * One operator of a program, holding identity and name strings, dates, a remaining-day count,
     * the linked mobile user, score snapshots, statuses and trip totals. hashCode treats
     * daysRemaining, endDate, mobileUser, performanceScore, startDate and trendingScore as
     * nullable. dateOfBirth, firstName, id, lastName, status, termsStatus and trips are
     * dereferenced, so they must be non-null to be hashed.
     */
    public static final class Operator2 {
        public final String dateOfBirth;
        public final Integer daysRemaining;
        public final String endDate;
        public final String firstName;
        public final String id;
        public final String lastName;
        public final MobileUser mobileUser;
        public final PerformanceScore performanceScore;
        public final String startDate;
        public final AccountProgramOperatorStatus status;
        public final MobileUserTermsConditionsStatus termsStatus;
        public final TrendingScore trendingScore;
        public final Trips trips;

        public Operator2(String dateOfBirth, Integer daysRemaining, String endDate, String firstName, String id, String lastName, MobileUser mobileUser, PerformanceScore performanceScore, String startDate, AccountProgramOperatorStatus accountProgramOperatorStatus, MobileUserTermsConditionsStatus mobileUserTermsConditionsStatus, TrendingScore trendingScore, Trips trips) {
            this.dateOfBirth = dateOfBirth;
            this.daysRemaining = daysRemaining;
            this.endDate = endDate;
            this.firstName = firstName;
            this.id = id;
            this.lastName = lastName;
            this.mobileUser = mobileUser;
            this.performanceScore = performanceScore;
            this.startDate = startDate;
            this.status = accountProgramOperatorStatus;
            this.termsStatus = mobileUserTermsConditionsStatus;
            this.trendingScore = trendingScore;
            this.trips = trips;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Operator2)) {
                return false;
            }
            Operator2 operator2 = (Operator2)object;
            if (!Intrinsics.areEqual(this.dateOfBirth, operator2.dateOfBirth)) {
                return false;
            }
            // daysRemaining is a boxed Integer, so areEqual compares values through Integer.equals
            // rather than references, and a null count equals only another null.
            if (!Intrinsics.areEqual(this.daysRemaining, operator2.daysRemaining)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endDate, operator2.endDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.firstName, operator2.firstName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.id, operator2.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastName, operator2.lastName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobileUser, operator2.mobileUser)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.performanceScore, operator2.performanceScore)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.startDate, operator2.startDate)) {
                return false;
            }
            // status and termsStatus are enums, so they are compared by identity.
            if (this.status != operator2.status) {
                return false;
            }
            if (this.termsStatus != operator2.termsStatus) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trendingScore, operator2.trendingScore)) {
                return false;
            }
            return Intrinsics.areEqual(this.trips, operator2.trips);
        }

        @Override
        public int hashCode() {
            // Uses the same fold as Program.hashCode: n = (n + fieldHash) * 31 for each field in
            // declaration order, with 0 for a null nullable field, and trips added last without a
            // multiply.
            int n = this.dateOfBirth.hashCode() * 31;
            Integer days = this.daysRemaining;
            n = (n + (days == null ? 0 : days.hashCode())) * 31;
            String string = this.endDate;
            n = (n + (string == null ? 0 : string.hashCode())) * 31;
            n = (n + this.firstName.hashCode()) * 31;
            n = (n + this.id.hashCode()) * 31;
            n = (n + this.lastName.hashCode()) * 31;
            MobileUser mobileUser = this.mobileUser;
            n = (n + (mobileUser == null ? 0 : mobileUser.hashCode())) * 31;
            PerformanceScore performanceScore = this.performanceScore;
            n = (n + (performanceScore == null ? 0 : performanceScore.hashCode())) * 31;
            string = this.startDate;
            n = (n + (string == null ? 0 : string.hashCode())) * 31;
            // Both status hashes are identity hashes of enum constants, so the result is stable
            // only within one run.
            n = (n + this.status.hashCode()) * 31;
            n = (n + this.termsStatus.hashCode()) * 31;
            TrendingScore trendingScore = this.trendingScore;
            n = (n + (trendingScore == null ? 0 : trendingScore.hashCode())) * 31;
            return n + this.trips.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            // The printed label is Operator, not Operator2.
            stringBuilder.append("Operator(dateOfBirth=");
            stringBuilder.append(this.dateOfBirth);
            stringBuilder.append(", daysRemaining=");
            stringBuilder.append((Object)this.daysRemaining);
            stringBuilder.append(", endDate=");
            stringBuilder.append(this.endDate);
            stringBuilder.append(", firstName=");
            stringBuilder.append(this.firstName);
            stringBuilder.append(", id=");
            stringBuilder.append(this.id);
            stringBuilder.append(", lastName=");
            stringBuilder.append(this.lastName);
            stringBuilder.append(", mobileUser=");
            stringBuilder.append((Object)this.mobileUser);
            stringBuilder.append(", performanceScore=");
            stringBuilder.append((Object)this.performanceScore);
            stringBuilder.append(", startDate=");
            stringBuilder.append(this.startDate);
            stringBuilder.append(", status=");
            stringBuilder.append((Object)this.status);
            stringBuilder.append(", termsStatus=");
            stringBuilder.append((Object)this.termsStatus);
            stringBuilder.append(", trendingScore=");
            stringBuilder.append((Object)this.trendingScore);
            stringBuilder.append(", trips=");
            stringBuilder.append((Object)this.trips);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Wrapper that pairs a type name with the top-level app.graphql.adapter.MobileUser. This
     * nested class shadows that name inside LibertyAccount, which is why the field and constructor
     * spell out the other type in full.
     */
    public static final class MobileUser {
        public final String typename;
        public final app.graphql.adapter.MobileUser libertyMobileUser;

        public MobileUser(String typename, app.graphql.adapter.MobileUser libertyMobileUser) {
            this.typename = typename;
            this.libertyMobileUser = libertyMobileUser;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MobileUser)) {
                return false;
            }
            MobileUser mobileUser = (MobileUser)object;
            if (!Intrinsics.areEqual(this.typename, mobileUser.typename)) {
                return false;
            }
            // Equality of the wrapped value is decided by the top-level MobileUser's own equals.
            return Intrinsics.areEqual(this.libertyMobileUser, mobileUser.libertyMobileUser);
        }

        @Override
        public int hashCode() {
            // Both fields are dereferenced, so both must be non-null to be hashed.
            return this.typename.hashCode() * 31 + this.libertyMobileUser.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("MobileUser(__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", libertyMobileUser=");
            stringBuilder.append(this.libertyMobileUser);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Score with its wording, used by Operator2. It has the same fields and logic as
     * PerformanceScoreInfo, which Program uses, but the instanceof checks keep the two types
     * apart. A PerformanceScore never equals a PerformanceScoreInfo, even with the same score and
     * phrasing, though their hash codes match.
     */
    public static final class PerformanceScore {
        public final int score;
        public final String phrasing;

        public PerformanceScore(int score, String phrasing) {
            this.score = score;
            this.phrasing = phrasing;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PerformanceScore)) {
                return false;
            }
            PerformanceScore performanceScore = (PerformanceScore)object;
            if (this.score != performanceScore.score) {
                return false;
            }
            return Intrinsics.areEqual(this.phrasing, performanceScore.phrasing);
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so a score of 5 with phrasing hashing to 2
            // gives 5 * 31 + 2 = 157. phrasing must be non-null.
            return Integer.hashCode(this.score) * 31 + this.phrasing.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("PerformanceScore(score=");
            stringBuilder.append(this.score);
            stringBuilder.append(", phrasing=");
            stringBuilder.append(this.phrasing);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Trend snapshot of an operator's scores: score, ranking, braking and acceleration values as
     * ints, plus an optional daytime score.
     */
    public static final class TrendingScore {
        public final int accelerationEmoji;
        public final Integer daytimeDrivingScore;
        public final int brakingEmoji;
        public final int score;
        public final int ranking;

        /**
         * The parameter order differs from the field declaration order: the constructor takes
         * score, ranking, brakingEmoji, accelerationEmoji, then daytimeDrivingScore. equals,
         * hashCode and toString follow this same order.
         */
        public TrendingScore(int score, int ranking, int brakingEmoji, int accelerationEmoji, Integer daytimeDrivingScore) {
            this.score = score;
            this.ranking = ranking;
            this.brakingEmoji = brakingEmoji;
            this.accelerationEmoji = accelerationEmoji;
            this.daytimeDrivingScore = daytimeDrivingScore;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof TrendingScore)) {
                return false;
            }
            TrendingScore trendingScore = (TrendingScore)object;
            if (this.score != trendingScore.score) {
                return false;
            }
            if (this.ranking != trendingScore.ranking) {
                return false;
            }
            if (this.brakingEmoji != trendingScore.brakingEmoji) {
                return false;
            }
            if (this.accelerationEmoji != trendingScore.accelerationEmoji) {
                return false;
            }
            return Intrinsics.areEqual(this.daytimeDrivingScore, trendingScore.daytimeDrivingScore);
        }

        @Override
        public int hashCode() {
            Integer daytime = this.daytimeDrivingScore;
            // Folds score, ranking, brakingEmoji, accelerationEmoji and daytimeDrivingScore with
            // multiplier 31, and a null daytime score counts as 0. Example: 1, 2, 3, 4 and null
            // give 33, 1026, 31810, then 31810 * 31 + 0 = 986110.
            return ((((Integer.hashCode(this.score) * 31 + this.ranking) * 31 + this.brakingEmoji) * 31 + this.accelerationEmoji) * 31 + (daytime == null ? 0 : daytime.hashCode()));
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("TrendingScore(score=");
            stringBuilder.append(this.score);
            stringBuilder.append(", ranking=");
            stringBuilder.append(this.ranking);
            stringBuilder.append(", brakingEmoji=");
            stringBuilder.append(this.brakingEmoji);
            stringBuilder.append(", accelerationEmoji=");
            stringBuilder.append(this.accelerationEmoji);
            stringBuilder.append(", daytimeDrivingScore=");
            stringBuilder.append((Object)this.daytimeDrivingScore);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Trip totals: distance as a double, with optional confirmed and unconfirmed counts.
     */
    public static final class Trips {
        public final Integer confirmedTripCount;
        public final double totalDistance;
        public final Integer unconfirmedTripCount;

        /**
         * Takes totalDistance first although that field is declared second. equals, hashCode and
         * toString also start with totalDistance.
         */
        public Trips(double totalDistance, Integer confirmedTripCount, Integer unconfirmedTripCount) {
            this.totalDistance = totalDistance;
            this.confirmedTripCount = confirmedTripCount;
            this.unconfirmedTripCount = unconfirmedTripCount;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Trips)) {
                return false;
            }
            Trips trips = (Trips)object;
            // Double.compare keeps equals consistent with Double.hashCode: NaN equals NaN, and 0.0
            // differs from -0.0.
            if (Double.compare(this.totalDistance, trips.totalDistance) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.confirmedTripCount, trips.confirmedTripCount)) {
                return false;
            }
            return Intrinsics.areEqual(this.unconfirmedTripCount, trips.unconfirmedTripCount);
        }

        @Override
        public int hashCode() {
            // Double.hashCode folds the 64-bit pattern to an int by xoring its halves. Null counts
            // add 0, so trips with both counts null hash to Double.hashCode(totalDistance) * 961.
            int n = Double.hashCode(this.totalDistance) * 31;
            Integer confirmed = this.confirmedTripCount;
            n = (n + (confirmed == null ? 0 : confirmed.hashCode())) * 31;
            Integer unconfirmed = this.unconfirmedTripCount;
            return n + (unconfirmed == null ? 0 : unconfirmed.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Trips(totalDistance=");
            stringBuilder.append(this.totalDistance);
            stringBuilder.append(", confirmedTripCount=");
            stringBuilder.append((Object)this.confirmedTripCount);
            stringBuilder.append(", unconfirmedTripCount=");
            stringBuilder.append((Object)this.unconfirmedTripCount);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Score with its wording, used by Program.performanceScore; see PerformanceScore for how the
     * two types relate.
     */
    public static final class PerformanceScoreInfo {
        public final int score;
        public final String phrasing;

        public PerformanceScoreInfo(int score, String phrasing) {
            this.score = score;
            this.phrasing = phrasing;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PerformanceScoreInfo)) {
                return false;
            }
            PerformanceScoreInfo performanceScoreInfo = (PerformanceScoreInfo)object;
            if (this.score != performanceScoreInfo.score) {
                return false;
            }
            return Intrinsics.areEqual(this.phrasing, performanceScoreInfo.phrasing);
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.score) * 31 + this.phrasing.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            // The printed label is PerformanceScore1, not the class name.
            stringBuilder.append("PerformanceScore1(score=");
            stringBuilder.append(this.score);
            stringBuilder.append(", phrasing=");
            stringBuilder.append(this.phrasing);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Stores each argument as given, with no null checks or copying. hashCode later dereferences
     * all seven reference fields, so they must be non-null for hashing.
     */
    public LibertyAccount(Address2 address2, String clientCode, String id, String jurisdiction, Owner owner, Policy policy, List<Program> programs, int version) {
        this.address = address2;
        this.clientCode = clientCode;
        this.id = id;
        this.jurisdiction = jurisdiction;
        this.owner = owner;
        this.policy = policy;
        this.programs = programs;
        this.version = version;
    }

    /**
     * Compares fields in declaration order and returns at the first mismatch. Nested fields use
     * their own equals, so a full comparison walks the address, owner, policy and every program
     * with its operators.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LibertyAccount)) {
            return false;
        }
        LibertyAccount libertyAccount = (LibertyAccount)object;
        if (!Intrinsics.areEqual(this.address, libertyAccount.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientCode, libertyAccount.clientCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, libertyAccount.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jurisdiction, libertyAccount.jurisdiction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, libertyAccount.owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policy, libertyAccount.policy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programs, libertyAccount.programs)) {
            return false;
        }
        return this.version == libertyAccount.version;
    }

    @Override
    public int hashCode() {
        int n = this.address.hashCode();
        n = n * 31 + this.clientCode.hashCode();
        n = n * 31 + this.id.hashCode();
        n = n * 31 + this.jurisdiction.hashCode();
        n = n * 31 + this.owner.hashCode();
        n = n * 31 + this.policy.hashCode();
        // programs.hashCode follows the List contract and folds each Program.hashCode in order.
        // version is added last, and its Integer.hashCode is the value itself, so the result is
        // the previous fold times 31 plus version.
        return (n * 31 + this.programs.hashCode()) * 31 + Integer.hashCode(this.version);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LibertyAccount(address=");
        // Casts to Object select append(Object), which prints String.valueOf of the nested value,
        // so each nested toString runs and a null prints as null.
        stringBuilder.append((Object)this.address);
        stringBuilder.append(", clientCode=");
        stringBuilder.append(this.clientCode);
        stringBuilder.append(", id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", jurisdiction=");
        stringBuilder.append(this.jurisdiction);
        stringBuilder.append(", owner=");
        stringBuilder.append((Object)this.owner);
        stringBuilder.append(", policy=");
        stringBuilder.append((Object)this.policy);
        stringBuilder.append(", programs=");
        stringBuilder.append((Object)this.programs);
        stringBuilder.append(", version=");
        stringBuilder.append(this.version);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
