/*
 * Holds a set of temporary AWS credentials and keeps them as JSON under the AWS_TOKENS key in the
 * store returned by Sp.get(). set stamps the creation time and writes the Gson form, or removes
 * the key when given null. get reads the entry back; it deletes and discards the entry when
 * isExpired says so, and returns null when nothing is stored or parsing fails. Both methods are
 * synchronized on the class, so a read cannot interleave with a write. Tokens count as valid only
 * while their save is under six hours old and their expiration is still in the future.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.CLog;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import java.util.Date;

import com.google.gson.reflect.TypeToken;
public class AwsTokens
{
    private static final String TAG = "AwsTokens";

    /* info from json */
    public final String accessKey;
    public final Date expiration;
    public final String secretKey;
    public final String sessionToken;

    private static String AWS_TOKENS = "AWS_TOKENS";

    /* when this is saved, note the ts, there is a max exp time */
    private long createTs;

    public AwsTokens(String accessKey, Date expiration, String secretKey, String sessionToken)
    {
        this.accessKey = accessKey;
        this.expiration = expiration;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }

    public synchronized static AwsTokens get()
    {
        try
        {
            String json = Sp.get().getString(AWS_TOKENS, null);
            if (json == null)
            {
                return null;
            }
            AwsTokens result = GsonHelper.getGson().fromJson(json, new TypeToken<AwsTokens>()
            {
            }.getType());

            // An expired entry is removed so that later calls do not parse it again.
            if (result.isExpired())
            {
                Sp.get().edit().remove(AWS_TOKENS).apply();
                return null;
            }
            return result;
        }
        catch (Exception e)
        {
            CLog.e(TAG, "getAwsTokens", e);
            return null;
        }
    }

    public static void invalidate()
    {
        set(null);
    }

    public synchronized static void set(AwsTokens awsTokens)
    {
        if (awsTokens == null)
        {
            // erase
            Sp.get().edit().remove(AWS_TOKENS).apply();
            CLog.v(TAG, "setAwsTokens: removed");
        }
        else
        {
            // save
            awsTokens.created();
            CLog.v(TAG, "setAwsTokens " + awsTokens);
            Sp.get().edit().putString(AWS_TOKENS, GsonHelper.getGson().toJson(awsTokens, new TypeToken<AwsTokens>()
            {
            }.getType())).apply();
        }
    }

    public void created()
    {
        createTs = System.currentTimeMillis();
    }

    /**
     * @return true if the tokens were saved more than six hours ago, or have no expiration or are past it
     */
    public boolean isExpired()
    {
        long now = System.currentTimeMillis();
        CLog.v(TAG, "isExpired " + this);

        // 3600_000 * 6 is 21,600,000 ms, which is six hours. For example, a save seven hours ago
        // gives 25,200,000 and returns true. abs also counts a createTs more than six hours in the
        // future as too old.
        if (Math.abs(now - createTs) > 3600_000 * 6)
        {
            CLog.v(TAG, "too old");
            return true;
        }

        // A missing expiration maps to 0, which the next check treats as expired.
        long exp = (expiration != null ? expiration.getTime() : 0);

        if (exp == 0 || exp < now)
        {
            CLog.v(TAG, "past expiration " + exp + " " + now);
            return true;
        }
        return false;
    }

    @Override
    public String toString()
    {
        // The three secrets are passed through getShortenedString before they reach logs.
        return "AwsTokens [accessKey=" + StringUtils.getShortenedString(accessKey) +
                ", expiration=" + expiration +
                ", secretKey=" + StringUtils.getShortenedString(secretKey) +
                ", sessionToken=" + StringUtils.getShortenedString(sessionToken) +
                ", createTs=" + createTs +
                "]";
    }
}
