/*
 * A Runnable that holds a response callback, a URL and a request body, all final fields set once
 * by the constructor.
 */
package me.cyverix.mneselfcare.ui.webview;

public final class UrlLoadTask implements Runnable {

    public final ResponseCallback callback;
    public final String url;
    public final String body;

    public UrlLoadTask(ResponseCallback callback, String url, String body) {
        this.callback = callback;
        this.url = url;
        this.body = body;
    }

    @Override
    public void run() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
