/*
 * Immutable response to a reward claim, holding the resulting balance (a Float that may be null)
 * and a message. Its toString appends the AppServerResponse string.
 */
package com.talvario.sdk.types;

public class ClaimRewardResponse extends AppServerResponse
{
    public final Float balance;
    public final String message;

    public ClaimRewardResponse(Float balance, String message)
    {
        this.balance = balance;
        this.message = message;
    }
    @Override
    public String toString()
    {
        return "ClaimRewardResponse{" +
                "balance=" + balance +
                ", message='" + message + '\'' +
                '}' + " " + super.toString();
    }
}
