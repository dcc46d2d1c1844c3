/*
 * Immutable value holding a width, a height and a ServiceDefinitionE options object.
 */
package app.io;

public final class Dimensions {

    public final int width;
    public final int height;
    public final ServiceDefinitionE options;

    public Dimensions(int width, int height, ServiceDefinitionE options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }
}
