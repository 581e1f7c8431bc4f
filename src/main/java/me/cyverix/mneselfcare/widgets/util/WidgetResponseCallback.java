/*
 * Single-method hook that the response handler invokes once a fetch finishes.
 */
package me.cyverix.mneselfcare.widgets.util;

public interface WidgetResponseCallback {

    void onResponse();

}
