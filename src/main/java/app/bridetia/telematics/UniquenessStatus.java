/*
 * Three-way outcome: ERROR, or success split into unique and not unique.
 */
package app.bridetia.telematics;

public enum UniquenessStatus {
   ERROR,
   OK_UNIQUE,
   OK_NOT_UNIQUE
}
