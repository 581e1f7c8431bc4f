/*
 * Handles WebView download requests by starting an ACTION_VIEW intent for the URL stored at
 * construction, using the owning view's activity. kind decides how listener is cast: 0 casts it to
 * ChatContentView and any other value to WebviewContentView, so the kind given must match the
 * listener's real class or onDownloadStart throws ClassCastException.
 */
package me.cyverix.mneselfcare.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import me.cyverix.mneselfcare.ui.UIListener;
import me.cyverix.mneselfcare.ui.webview.WebviewContentView;

public final class ExternalDownloadListener implements DownloadListener {
    public final int kind;

    public final UIListener listener;
    public final String url;

    public ExternalDownloadListener(UIListener listener, String url, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        switch (this.kind) {
            case 0:
                ChatContentView owner = (ChatContentView) this.listener;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(this.url));
                owner.activity.startActivity(intent);
                return;
            default:
                WebviewContentView owner1 = (WebviewContentView) this.listener;
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(this.url));
                owner1.activity.startActivity(intent1);
                return;
        }
    }
}
