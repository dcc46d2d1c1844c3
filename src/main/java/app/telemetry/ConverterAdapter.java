/*
 * Pairs two untyped values, and each method casts them to the types it needs. The convert method
 * parses a response body through a type adapter and rejects trailing content. The accept method
 * registers activity-transition updates through a connected client. The resolveClassDescriptor
 * method locates a class descriptor through outer classes or a package fragment. The
 * unwrapMessengerResult method chains a resend when a task's result bundle carries the messenger
 * key. An instance only works for a method whose casts match the values it was built with.
 */
package app.telemetry;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import classfinder.JavaClassFinder;
import classfinder.JavaClassFinder.SingletonHolder;
import collections.CollectionUtils;
import common.Checks;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import http.ResponseBody;
import javamodel.ClassKind;
import javamodel.JavaClass;
import kotlinutil.Intrinsics;
import listutil.Util;
import location.internal.ActivityTransitionRequest;
import locationservice.GmsClient;
import locationservice.TransitionService;
import lookup.LookupLocation;
import messaging.MessengerClient;
import naming.FqName;
import packages.PackageFragment;
import packages.PackageScope;
import remote.TransitionCallbackStub;
import remote.TransitionRequestHandler;
import resolver.DescriptorResolver;
import scopes.MemberScope;
import tasks.ContinuationCompletionListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskContinuation;
import tasks.TaskImpl;
import taskutil.TaskCompletionSourceWrapper;
import textutil.ResultConverter;

/**
 * Holds two captured values and implements several single-method callbacks over them.
 */
public final class ConverterAdapter implements ResultConverter, TaskContinuation, TransitionRequestHandler {

    /**
     * The meaning of primary and secondary depends on the method called: Gson plus TypeAdapter,
     * request plus PendingIntent, resolver plus finder, or messenger client plus bundle.
     */
    public final Object primary;
    public final Object secondary;

    @Override
    public Object convert(Object value) throws IOException {
        Gson gson = (Gson) primary;
        ResponseBody responseBody = (ResponseBody) value;
        Reader reader = responseBody.charStream();
        Objects.requireNonNull(gson);
        JsonReader jsonReader = new JsonReader(reader);

        jsonReader.setLenient(gson.k);
        try {
            TypeAdapter typeAdapter = (TypeAdapter) secondary;
            Object result = typeAdapter.read(jsonReader);
            // Input holding a complete value followed by more content, such as two concatenated
            // objects, fails here instead of silently ignoring the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new com.google.gson.j_2("JSON document was not fully consumed.");
            }
            return result;

        } finally {
            // The body is closed whether parsing returns or throws.
            responseBody.close();
        }
    }

    @Override
    public void accept(Object client, Object completionSource) {
        ActivityTransitionRequest request = (ActivityTransitionRequest) primary;
        PendingIntent pendingIntent = (PendingIntent) secondary;
        GmsClient gmsClient = (GmsClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;

        TaskCompletionSourceWrapper taskCompletionSourceWrapper = new TaskCompletionSourceWrapper(taskCompletionSource);
        // The connection check runs before either argument is validated.
        gmsClient.checkConnected();
        Checks.checkNotNull(request, "activityTransitionRequest must be specified.");
        Checks.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        // The service receives only this stub, which holds the wrapper around the caller's
        // completion source.
        TransitionCallbackStub transitionCallbackStub = new TransitionCallbackStub(taskCompletionSourceWrapper);
        ((TransitionService)gmsClient.getService()).requestTransitionUpdates(
                request,
                pendingIntent,
                transitionCallbackStub
        );
    }

    /**
     * Returns null whenever any step finds nothing. Nested classes are found through their outer
     * class, and top-level classes through the package fragment of their parent name.
     */
    public ClassDescriptor resolveClassDescriptor(final JavaClass jClass) {
        FqName fqName = jClass.getFqName();
        boolean hasFqName = fqName != null;
        boolean isSource = hasFqName && jClass.getClassKind() == ClassKind.SOURCE;

        // A source-kind class with a qualified name returns null without any lookup.
        if (isSource) {
            SingletonHolder singletonHolder = (SingletonHolder) secondary;
            return null;
        }
        JavaClass parentClass = jClass.getOuterClass();
        // For a nested class Outer.Inner, Outer is resolved first by recursion. Inner is then
        // looked up by simple name in Outer's member scope. A missing descriptor, scope or
        // non-class result at any level yields null.
        if (parentClass != null) {
            ClassDescriptor descriptor = resolveClassDescriptor(parentClass);
            MemberScope scope = descriptor != null ? descriptor.getMemberScope() : null;
            ClassifierDescriptor callable = scope != null ?
                    scope.findClassifier(jClass.getName(), LookupLocation.FROM_JAVA_LOADER) : null;
            return callable instanceof ClassDescriptor ? (ClassDescriptor) callable : null;
        }

        // A top-level class without a qualified name cannot be located by package.
        if (fqName == null) {
            return null;
        }
        DescriptorResolver descriptorResolver = (DescriptorResolver) primary;
        // For a.b.C the parent is the package a.b.
        FqName parentFqName = fqName.parent();
        Intrinsics.checkNotNullValue(parentFqName, "fqName.parent()");
        Objects.requireNonNull(descriptorResolver);
        // Wrapping the possibly null fragment in a list of zero or one element makes this yield
        // either that fragment or null.
        Object obj = CollectionUtils.firstOrNull(Util.listOfNotNull(descriptorResolver.findPackageFragment(parentFqName)));
        PackageFragment packageFragment = (PackageFragment) obj;
        ClassDescriptor result;
        if (packageFragment == null) {
            result = null;
        } else {
            PackageScope packageScope = packageFragment.scopeHolder.packageScope;
            Objects.requireNonNull(packageScope);
            result = packageScope.findClass(jClass.getName(), jClass);
        }
        return result;
    }

    @Override
    public Object unwrapMessengerResult(Task task) {
        MessengerClient messengerClient = (MessengerClient)primary;
        Bundle bundle = (Bundle) secondary;
        Objects.requireNonNull(messengerClient);

        // Failed tasks, and successful ones whose result lacks the messenger key, are returned
        // unchanged.
        if (task.isSuccessful()) {
            Bundle bundle2 = (Bundle) task.getResult();
            if (bundle2 != null && bundle2.containsKey("google.messenger")) {
                // The bundle held by this instance is sent, not the task's result bundle.
                Task<Bundle> messengerTask = messengerClient.send(bundle);
                // Runs the continuation directly on whichever thread completes the messenger task.
                Executor executor = Runnable::run;
                androidx.biometric.b0_2 continuation =
                        androidx.biometric.b0_2.b;
                TaskImpl uTaskImpl = (TaskImpl) messengerTask;
                Objects.requireNonNull(uTaskImpl);
                // Chain the continuation onto the messenger task and return the chained task.
                TaskImpl continuationTask = new TaskImpl<>();
                uTaskImpl.listenerQueue.add(new ContinuationCompletionListener<>(executor, continuation, continuationTask));
                // Without this flush, an already finished messenger task would never run the
                // listener just added.
                uTaskImpl.flushIfComplete();
                task = continuationTask;
            }
        }
        return task;
    }

    /**
     * Both fields start as separate empty maps.
     */
    public ConverterAdapter() {
        primary = new HashMap();
        secondary = new HashMap();
    }

    public ConverterAdapter(DescriptorResolver descriptorResolver, JavaClassFinder javaClassFinder) {
        primary = descriptorResolver;
        secondary = javaClassFinder;
    }

    /**
     * The arguments must match the casts of the method that will be called, or that method throws
     * ClassCastException.
     */
    public ConverterAdapter(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
