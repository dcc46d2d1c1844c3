/*
 * Turns a Retrofit response into a result or an exception with a Cause and passes it to optional
 * success and error callbacks. Callers build a handler with create, configure it through the
 * chained setters, and pass createRetrofitCallback to an enqueued call; handle can also be called
 * directly. On success the body is converted by the convertResult function or by a class cast; on
 * failure the error text and status code go through the error mappers, falling back to
 * INTERNAL_ERROR. Callbacks are read when the response arrives, so they only need to be set before
 * then.
 */
package com.zenrolix.androidsdk.internal.rest;

import android.text.TextUtils;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.GliaException.Cause;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.BaseExceptionFactory;
import com.zenrolix.androidsdk.internal.ErrorMapper;
import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class ResponseHandler<ResponseType, ResultType> {

    /**
     * Starts as a per-instance copy of the defaults, so addErrorMap(code, cause) overrides a
     * status only for this handler.
     */
    private final Map<Integer, Cause> customHttpErrorMapper = new HashMap<>(defaultHttpErrorMapper);
    /**
     * Tried in order, and the first non-null exception wins; addErrorMap(ErrorMapper) puts new
     * mappers at the front, so the status-code mapper added by the constructor is always tried
     * last.
     */
    private final LinkedList<ErrorMapper> errorMappers = new LinkedList<>();
    private Class<ResultType> expectedResultClass;
    private Consumer<GliaException> onError;
    private Function<ResponseType, ResultType> converter;
    private Consumer<ResultType> onSuccess;

    /**
     * Filled by the static block before any instance exists, so each per-instance copy holds all
     * five entries.
     */
    private static Map<Integer, Cause> defaultHttpErrorMapper = new HashMap<>();

    static {
        defaultHttpErrorMapper.put(401, Cause.AUTHENTICATION_ERROR);
        defaultHttpErrorMapper.put(403, Cause.FORBIDDEN);
        defaultHttpErrorMapper.put(422, Cause.INVALID_INPUT);
        // Both 498 and 499 are reported as NETWORK_TIMEOUT.
        defaultHttpErrorMapper.put(498, Cause.NETWORK_TIMEOUT);
        defaultHttpErrorMapper.put(499, Cause.NETWORK_TIMEOUT);
    }

    public ResponseHandler(Class<ResultType> clazz) {
        expectedResultClass = clazz;
        errorMappers.add(new BaseExceptionFactory() {
            @Override
            public Cause mapCause(int responseCode) {
                // A code put with a null cause falls back to its default entry; example: after
                // addErrorMap(401, FORBIDDEN), 401 maps to FORBIDDEN, while 404 is in neither map
                // and gives null.
                Cause rc = customHttpErrorMapper.get(responseCode);
                return rc == null ? defaultHttpErrorMapper.get(responseCode) : rc;
            }
        });
    }

    private ResultType convertToResult(ResponseType blueprint) {
        if (converter != null) {
            return converter.apply(blueprint);
        } else {
            // Without a converter the body must already be a ResultType; a mismatch throws
            // ClassCastException, which handle reports as INTERNAL_ERROR, and a null body passes
            // through as a null result.
            return expectedResultClass.cast(blueprint);
        }
    }

    /**
     * responseType only fixes the generic type; it is not stored.
     */
    public static <ResponseType, ResultType> ResponseHandler<ResponseType, ResultType> create(Class<ResponseType> responseType, Class<ResultType> resultType) {
        return new ResponseHandler<ResponseType, ResultType>(resultType);
    }

    private GliaException mapServerErrorToException(String errorBody, int rawCode) {
        for (ErrorMapper factory : errorMappers) {
            GliaException exception = factory.map(errorBody, rawCode);
            if (exception != null) {
                return exception;
            }
        }
        // Example: body "oops" with code 500 and no mapper matching gives the message "oops
        // (code=500)"; an empty body or code 0 leaves the text unchanged.
        if (!TextUtils.isEmpty(errorBody) && rawCode != 0) {
            errorBody = errorBody + " " + "(code=" + rawCode + ")";
        }
        return new GliaException(errorBody, Cause.INTERNAL_ERROR);
    }

    private void notifyOfError(String msg, Cause cause) {
        notifyOfError(new GliaException(msg, cause));
    }

    /**
     * With no callback set, the error is silently dropped.
     */
    private void notifyOfError(GliaException e) {
        if (onError == null) {
            return;
        }
        onError.accept(e);
    }

    private void notifyOfSuccess(ResultType o) {
        if (onSuccess == null) {
            return;
        }
        onSuccess.accept(o);
    }

    public ResponseHandler<ResponseType, ResultType> addErrorMap(int code, Cause cause) {
        customHttpErrorMapper.put(code, cause);
        return this;
    }

    public ResponseHandler<ResponseType, ResultType> addErrorMap(ErrorMapper errorMapper) {
        // A mapper added later is consulted before those added earlier.
        errorMappers.addFirst(errorMapper);
        return this;
    }

    /**
     * For internal conversions between types when expected result is not the same
     * type of success blueprint. Skip this if types match.
     */
    public ResponseHandler<ResponseType, ResultType> convertResult(Function<ResponseType, ResultType> converter) {
        this.converter = converter;
        return this;
    }

    /**
     * @return adapted callback from retrofit
     */
    public Callback<ResponseType> createRetrofitCallback() {
        return new Callback<ResponseType>() {
            @Override
            public void onResponse(Call<ResponseType> call, Response<ResponseType> response) {
                handle(response);
            }

            @Override
            public void onFailure(Call<ResponseType> call, Throwable t) {
                // EOF and JSON parse failures are reported as internal errors; every other failure
                // is reported as NETWORK_TIMEOUT, and the message may be null.
                if (t instanceof EOFException || t instanceof JsonParseException) {
                    notifyOfError(t.getMessage(), Cause.INTERNAL_ERROR);
                } else {
                    notifyOfError(t.getMessage(), Cause.NETWORK_TIMEOUT);
                }
            }
        };
    }

    public void handle(Response<ResponseType> response) {
        if (response == null) {
            notifyOfError("Response can't be null", Cause.INTERNAL_ERROR);
            return;
        }
        // isSuccessful covers status codes 200 to 299.
        if (response.isSuccessful()) {
            ResultType result;
            try {
                // Conversion errors are caught and reported as errors; onSuccess runs outside this
                // try, so exceptions it throws are not turned into error callbacks.
                result = convertToResult(response.body());
            } catch (Throwable t) {
                notifyOfError(t.getMessage(), Cause.INTERNAL_ERROR);
                return;
            }
            notifyOfSuccess(result);
        } else {
            String errorString = null;
            ResponseBody rb = response.errorBody();
            if (rb != null) {
                try {
                    // string() consumes the body; a read failure leaves errorString null, so the
                    // HTTP status message is used instead.
                    errorString = rb.string();
                } catch (Throwable ignored) {
                }
            }
            if (errorString == null || errorString.isEmpty()) {
                errorString = response.raw().message();
            }
            // The raw HTTP status code goes to each mapper together with the error text.
            GliaException error = mapServerErrorToException(errorString, response.raw().code());
            notifyOfError(error);
        }
    }

    public static <T> ResponseHandler<T, T> create(Class<T> resultClass) {
        return create(resultClass, resultClass);
    }

    /**
     * Pairs a raw body with an exception result type; without convertResult a non-null body fails
     * the cast and is reported as INTERNAL_ERROR.
     */
    public static ResponseHandler<ResponseBody, GliaException> create() {
        return create(ResponseBody.class, GliaException.class);
    }

    public ResponseHandler<ResponseType, ResultType> onError(Consumer<GliaException> callback) {
        this.onError = callback;
        return this;
    }

    public ResponseHandler<ResponseType, ResultType> onSuccess(Consumer<ResultType> callback) {
        this.onSuccess = callback;
        return this;
    }

    public ResponseHandler<ResponseType, ResultType> onError(RequestCallback<ResultType> request) {
        // The raw Consumer cast selects the other overload for null, which clears the callback.
        if (request == null) return this.onError((Consumer) null);
        // Errors reach the request callback as onResult(null, error).
        return this.onError(err -> {
            request.onResult(null, err);
        });
    }

    public ResponseHandler<ResponseType, ResultType> onSuccess(RequestCallback<ResultType> request) {
        if (request == null) return this.onSuccess((Consumer) null);
        // Results reach the request callback as onResult(result, null).
        return this.onSuccess(res -> {
            request.onResult(res, null);
        });
    }
}
