/*
 * Pairs a field name with a map of properties keyed by class, in two final public fields. Equality
 * and hashing use both the name and the map, and the text form prints only the map's values.
 */
package app.descriptor;


import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Uses an empty map, so two descriptors made here with the same name are equal and hash alike.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) other;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        // Mixes the two hashes with multiplier 31; e.g. name hash 5 and an empty map (hash 0)
        // gives 155.
        result = 31 * result + this.properties.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder("FieldDescriptor{name=").append(name).append(", ");
        // Prints the property values without their class keys, e.g. FieldDescriptor{name=x,
        // properties=[...]}.
        return stringBuilder.append("properties=").append(properties.values()).append("}").toString();
    }
}
