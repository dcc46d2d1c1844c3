package app.graphql.adapter2;

import android.os.IBinder;
import android.os.IInterface;

import com.calnoto.type.PolicyLineOfBusiness;

import i4.Adapter;
import i4.CustomScalarAdapters;

import java.util.Objects;

import m4.JsonReader;
import m4.JsonWriter;

import n3.Intrinsics;

import q8.b0_2;
import q8.c0_2;
import q8.d0_2;
import q8.l_2;

public final class PolicyLineOfBusinessAdapter implements Adapter, l_2 {
    public static final PolicyLineOfBusinessAdapter INSTANCE = new PolicyLineOfBusinessAdapter();
    public static final PolicyLineOfBusinessAdapter BINDER_INSTANCE = new PolicyLineOfBusinessAdapter();

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        // The cast comes before the null checks, so a value of another type fails with
        // ClassCastException rather than a named-argument error.
        PolicyLineOfBusiness policyLineOfBusiness = (PolicyLineOfBusiness) obj;
        Intrinsics.f(jsonWriter, "writer");
        Intrinsics.f(customScalarAdapters, "customScalarAdapters");
        Intrinsics.f(policyLineOfBusiness, "value");
        jsonWriter.value(policyLineOfBusiness.getRawValue());
    }

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        String rawValue = androidx.fragment.app.l_2.b(jsonReader, "reader", customScalarAdapters, "customScalarAdapters");
        Objects.requireNonNull(PolicyLineOfBusiness.Companion);
        PolicyLineOfBusiness[] values = PolicyLineOfBusiness.values();
        int length = values.length;
        PolicyLineOfBusiness policyLineOfBusiness = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            PolicyLineOfBusiness policyLineOfBusiness2 = values[i];
            if (Intrinsics.b(policyLineOfBusiness2.getRawValue(), rawValue)) {
                policyLineOfBusiness = policyLineOfBusiness2;
                break;
            }
            i++;
        }
        // A raw value matching no constant maps to UNKNOWN__ instead of failing, so values added
        // on the server later still parse; the first constant with a matching raw value wins.
        return policyLineOfBusiness == null ? PolicyLineOfBusiness.UNKNOWN__ : policyLineOfBusiness;
    }

    @Override
    public Object zza(IBinder iBinder) {
        int stubValue = c0_2.a;
        d0_2 service;
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
            // Uses the in-process implementation when the binder is local, otherwise wraps the
            // remote binder in a proxy.
            service = localInterface instanceof d0_2 ? (d0_2) localInterface : new b0_2(iBinder);
        }
        return service;
    }
}
