package com.talvario.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.Set;

/**
 * Checks the country the phone is in against the countries the host app allows trips to be
 * recorded in. No list configured means every country is valid.
 */
public class CountryValidator {
    private static final String TAG = "CountryValidator";
    static final String LAST_COUNTRY_KEY = "com.talvario.sdk.LAST_COUNTRY_CODE";

    private static CountryValidator instance;

    private final CoreEnv env;
    private volatile String countryCode;

    CountryValidator(CoreEnv env) {
        this.env = env;
        this.countryCode = env.getSp().getString(LAST_COUNTRY_KEY, null);
    }

    public static synchronized void init(CoreEnv env) {
        if (instance == null) {
            instance = new CountryValidator(env);
            instance.update(env.getContext());
        }
    }

    public static synchronized CountryValidator get(CoreEnv env) {
        if (instance == null) {
            init(env);
        }
        return instance;
    }

    public static CountryValidator getInstance(CoreEnv env) {
        return get(env);
    }

    /**
     * Reads the country from the mobile network, else the SIM, else the locale, and keeps it.
     */
    public void update(Context context) {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                code = tm.getNetworkCountryIso();
                if (code == null || code.isEmpty()) {
                    code = tm.getSimCountryIso();
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, "update: telephony", e);
        }
        if (code == null || code.isEmpty()) {
            code = Locale.getDefault().getCountry();
        }
        if (code != null && !code.isEmpty()) {
            code = code.toUpperCase(Locale.US);
            if (!code.equals(countryCode)) {
                CLog.i(TAG, "country " + countryCode + " -> " + code);
                countryCode = code;
                env.getSp().edit().putString(LAST_COUNTRY_KEY, code).apply();
            }
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isValid() {
        Set<String> valid = env.getConfiguration().getValidCountries();
        if (valid == null || valid.isEmpty()) {
            return true;
        }
        String code = countryCode;
        if (code == null) {
            CLog.w(TAG, "isValid: country unknown");
            return false;
        }
        for (String c : valid) {
            if (c != null && c.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }
}
