/*
 * Wraps an Android permission request as an RxJava mapping function: applying it to an Activity
 * hands the stored request code and argument list to one of two Glia permission calls and returns
 * that call's result.
 */
package app.dispatch;

import android.app.Activity;

import com.zenrolix.androidsdk.Glia;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class ActivityFunction implements Function {
    public final int kind;
    public final List arguments;
    public final int requestCode;

    /**
     * The first int is stored as the request code and the last int as the kind, so swapping them
     * changes both the request code and which Glia call runs.
     */
    public ActivityFunction(int i, List arguments, int i2) {
        this.kind = i2;
        this.requestCode = i;
        this.arguments = arguments;
    }

    @Override // functions.Predicate2
    public final Object apply(Object obj) {
        // Kind 0 calls requestPermissionsForActivity, and every other kind calls
        // requestPermissionsAsync.
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) obj;
                return Glia.requestPermissionsForActivity(this.requestCode, this.arguments, activity);
            default:
                Activity activity2 = (Activity) obj;
                return Glia.requestPermissionsAsync(this.requestCode, this.arguments, activity2);
        }
    }
}
