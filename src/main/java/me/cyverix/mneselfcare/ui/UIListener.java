/*
 * Hide and show callbacks for views registered with the root controller.
 */
package me.cyverix.mneselfcare.ui;

public interface UIListener {
    void hide();

    void onShow();
}
