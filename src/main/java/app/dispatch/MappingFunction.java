/*
 * Collects stateless mapping steps for engagement data, REST calls, file streams and lock timeouts
 * into a single class. Each shared static instance fixes a kind that apply switches on. The same
 * object also serves as an error consumer that hands any Throwable to Glia.y, whatever its kind.
 * Callers pick the instance whose kind matches the input type, because apply casts its argument
 * without checking.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.internal.f1;
import com.zenrolix.androidsdk.internal.x3_2;
import com.zenrolix.widgets.filepreview.data.GliaFileRepositoryImpl;

import functions.Consumer2;
import functions.Predicate2;

import java.io.InputStream;

import listeners.EngagementListener;

import textutil.ApiCall;

import org.json.JSONArray;
import org.json.JSONObject;

import app.task.LockTimeoutException;
import encoding.PayloadEncoding;
import network.ResponseBody;
import events.EventStore;

public final class MappingFunction implements Consumer2, Predicate2, EngagementListener, EventStore.Handler {
    /**
     * Each constant is one kind, and the value passed to apply must match that kind's expected
     * type. Kind 8 has no constant.
     */
    public static final MappingFunction engagementStateMapper = new MappingFunction(0);
    public static final MappingFunction engagementMapper = new MappingFunction(1);
    public static final MappingFunction jsonArrayMapper = new MappingFunction(2);
    public static final MappingFunction jsonObjectMapper = new MappingFunction(3);
    public static final MappingFunction lockMapper = new MappingFunction(4);
    public static final MappingFunction restResultMapper = new MappingFunction(5);
    public static final MappingFunction inputStreamMapper = new MappingFunction(6);
    public static final MappingFunction fileStreamMapper = new MappingFunction(7);
    public static final MappingFunction lockTimeoutMapper = new MappingFunction(9);
    public final int kind;

    public MappingFunction(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                ResponseBody responseBody = (ResponseBody) obj;
                // Reads the whole response source into a String, so the body is consumed by this
                // call.
                return responseBody.source().readString();
            case 2:
                x3_2.a_2 channel = (x3_2.a_2) obj;
                return com.zenrolix.androidsdk.internal.engagement.a_2.r(channel);
            case 3:
                JSONArray jSONArray = (JSONArray) obj;
                return com.zenrolix.androidsdk.internal.engagement.a_2.q(jSONArray);
            case 4:
                JSONObject jSONObject = (JSONObject) obj;
                return com.zenrolix.androidsdk.internal.engagement.a_2.U(jSONObject);
            case 5:
                f1 engagementsResponse = (f1) obj;
                return com.zenrolix.androidsdk.internal.engagement.a_2.N(engagementsResponse);
            case 6:
                ApiCall apiCall = (ApiCall) obj;
                return com.zenrolix.androidsdk.internal.rest.g_2.c(apiCall);
            case 7:
                InputStream inputStream = (InputStream) obj;
                return GliaFileRepositoryImpl.e(inputStream);
            default:
                // Every kind without its own case, including kind 0 and kind 9, ends up here. It
                // never returns: it throws a LockTimeoutException that wraps the incoming
                // Throwable as its cause.
                Throwable th = (Throwable) obj;
                PayloadEncoding payloadEncoding = EventStore.DEFAULT_ENCODING;
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", th);
        }
    }

    @Override
    public void accept(Object obj) {
        // Every instance forwards the Throwable the same way whatever its kind. A value that is
        // not a Throwable fails the cast.
        Glia.y((Throwable) obj);
    }
}
