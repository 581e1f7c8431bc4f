/*
 * Declares an empty final class with no fields or methods.
 */
package me.cyverix.mneselfcare.auth;

public final class Preconditions {}
