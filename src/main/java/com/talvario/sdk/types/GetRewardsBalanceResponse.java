/*
 * Adds an immutable balance and level to AppServerResponse. balance is a boxed Float, so it may be
 * null. toString prints these two fields first and then the parent's toString.
 */
package com.talvario.sdk.types;

public class GetRewardsBalanceResponse extends AppServerResponse {
    /**
     * Reward balance of the user.
     */
    public final Float balance;
    /**
     * Reward level of the user.
     */
    public final String level;

    public GetRewardsBalanceResponse(Float balance, String level) {
        this.balance = balance;
        this.level = level;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetRewardsBalanceResponse{");
        sb.append("balance=").append(balance);
        sb.append(", level='").append(level).append('\'');
        sb.append("} ");
        sb.append(super.toString());
        return sb.toString();
    }
}
