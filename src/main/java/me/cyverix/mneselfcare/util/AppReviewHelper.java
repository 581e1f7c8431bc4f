/*
 * Declares an empty class with no fields or methods.
 */
package me.cyverix.mneselfcare.util;

public class AppReviewHelper {
}
