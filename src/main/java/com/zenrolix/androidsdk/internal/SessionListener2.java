/*
 * Adds no members of its own; it only gives ActivityHost2 a second type name.
 */
package com.zenrolix.androidsdk.internal;

public interface SessionListener2 extends ActivityHost2 {}
