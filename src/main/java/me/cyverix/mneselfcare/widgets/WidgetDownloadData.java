/*
 * Performs one blocking HTTP GET against a widget URL and returns the whole response body as a
 * string. A manual flag is appended to the caller's URL, and request headers come from
 * Gateway.buildHeaders. Any status other than 200 is thrown as an exception, so WidgetFetchTask
 * handles network errors and bad statuses in one catch.
 */
package me.cyverix.mneselfcare.widgets;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import me.cyverix.mneselfcare.frontengine.Gateway;

public class WidgetDownloadData {

    /**
     * The url must already carry a query string, because the flag is appended with '&'.
     * WidgetAppLinks starts each URL with '?q=widget'.
     */
    public static String fetchWidgetData(Context context, String url, String token, String lang, boolean forcefetch)
            throws Exception {
        // As forced fetch we pass "1", else "0"
        url = url.concat(forcefetch ? "&manual=1" : "&manual=0");

        // Open connection
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        urlConnection.setDoOutput(false);
        // Redirects are not followed, so a 3xx answer reaches the status check below and is thrown
        // as a failure.
        urlConnection.setInstanceFollowRedirects(false);

        // Add the gateway headers
        Map<String, String> headers = Gateway.buildHeaders(context, token, lang);
        Set<String> headersKeys = headers.keySet();
        for (String key : headersKeys) {
            urlConnection.setRequestProperty(key, headers.get(key));
        }

        // Prepare connection and connect
        urlConnection.setConnectTimeout(5000);
        urlConnection.connect();

        // Check response status
        int responseCode = urlConnection.getResponseCode();
        urlConnection.getResponseMessage();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw new Exception();
        }

        // Read response content
        InputStream inputStream = urlConnection.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder builder = new StringBuilder();
        // readLine strips line breaks, so a multi-line body comes back joined into one line. JSON
        // content stays intact.
        while ((line = br.readLine()) != null) {
            builder.append(line);
        }

        // Clean disconnect
        urlConnection.disconnect();

        // Response content
        return builder.toString();
    }

}
