/*
 * Declares an empty class with no fields or methods.
 */
package me.cyverix.mneselfcare.widgets.jsondata;

public class ErrorResponse {
}
