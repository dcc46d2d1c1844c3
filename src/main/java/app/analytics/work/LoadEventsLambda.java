/*
 * No-argument function object that captures an upload worker, a parameterized type and a file
 * name, and on invoke returns a List obtained through the worker's moshi field.
 */
package app.analytics.work;

import com.calnoto.consumer.data.analytics.galileo.GalileoEventsUploadWorker;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import yi.Function0;

import zi.Lambda;

public final class LoadEventsLambda extends Lambda implements Function0 {

    public final GalileoEventsUploadWorker worker;

    public final ParameterizedType type;

    public final String fileName;

    public LoadEventsLambda(GalileoEventsUploadWorker worker, ParameterizedType type, String fileName) {
        super(0);
        this.worker = worker;
        this.type = type;
        this.fileName = fileName;
    }

    @Override
    public Object invoke() {
        // The cast to a raw List checks nothing about the element type.
        return (List) worker.moshi.b(type).b(fileName);
    }
}
