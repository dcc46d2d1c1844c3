package app.graphql.adapter2;

import adapter.Adapter;
import adapter.AdapterRegistry;
import adapter.CustomScalarAdapters;

import cache.TypeCache;

import collections.CollectionUtils;

import descriptors.ClassDescriptor;

import app.graphql.adapters.ParseErrors;

import inputs.KeyValueInput;

import java.util.Collection;

import json.JsonReader2;
import json.JsonWriter;

import symbols.Marker;

import types.KotlinType;

import typesystem.TypeSystemContext;

/**
 * Most TypeSystemContext methods here return null or do nothing; only the JSON writing does real
 * work.
 */
public class TypeDescriptorAdapter implements Adapter, TypeSystemContext {
    public static final TypeDescriptorAdapter DEFAULT = new TypeDescriptorAdapter();
    public static final TypeDescriptorAdapter FALLBACK = new TypeDescriptorAdapter();
    public static final TypeCache cache = new TypeCache();
    public static final Marker NULL_MARKER = new Marker("NULL");
    public static final Marker UNINITIALIZED_MARKER = new Marker("UNINITIALIZED");

    public TypeDescriptorAdapter() {}

    /**
     * The arguments are ignored, the same as the no-arg constructor.
     */
    public TypeDescriptorAdapter(int count, float first, float second) {}

    @Override
    public KotlinType refineType(KotlinType type) {
        return null;
    }

    @Override
    public Object getDefaultType(ClassDescriptor descriptor) {
        return null;
    }

    @Override
    public void checkSubtype(KotlinType type1, ClassDescriptor type2) {
    }

    @Override
    public String getFqName(ClassDescriptor descriptor) {
        return null;
    }

    @Override
    public String getDebugName(ClassDescriptor descriptor) {
        return null;
    }

    @Override
    public KotlinType intersectTypes(Collection types) {
        // Intersection types are treated as impossible and fail with the offending types listed.
        throw new AssertionError("There should be no intersection type in existing descriptors, but found: " + CollectionUtils.joinToString(types, null, null, null, 0, null, null, 63));
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Writes key then value, each as a JSON string.
        KeyValueInput input = (KeyValueInput) value;
        writer.name("key");
        Adapter<String> stringAdapter = AdapterRegistry.STRING;
        stringAdapter.toJson(writer, customScalarAdapters, input.key);
        writer.name("value");
        stringAdapter.toJson(writer, customScalarAdapters, input.value);
    }

    @Override
    public Object fromJson(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        throw ParseErrors.unsupportedRead(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position");
    }
}
