/*
 * Performs one HTTPS GET and returns the status code with the response body as text. The
 * constructor stores the base URL and query parameters, and addHeader collects headers that
 * execute applies before connecting. execute builds the final URL through buildUrl, opens the
 * connection with 10-second timeouts and reads the whole body as UTF-8. It closes the stream and
 * the connection on both the normal path and the exception path.
 */
package network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

public final class HttpGetRequest {
    private final String url;
    /**
     * Holds the name-value pairs from addHeader; a repeated name replaces its earlier value.
     */
    private final HashMap headers;
    private final Map<String, String> params;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    private static String buildUrl(String url, Map params) throws UnsupportedEncodingException {
        StringBuilder urlBuilder = new StringBuilder();

        Iterator iterator = params.entrySet().iterator();
        // Nothing to append when there are no parameters
        if (!iterator.hasNext()) {
            return url;
        }

        Map.Entry param;
        param = (Map.Entry) iterator.next();
        urlBuilder.append((String) param.getKey());
        urlBuilder.append("=");
        // Only values are URL-encoded; a null value yields "key=" with nothing after it.
        urlBuilder.append(param.getValue() != null ? URLEncoder.encode((String) param.getValue(), "UTF-8") : "");

        while (iterator.hasNext()) {
            param = (Map.Entry) iterator.next();
            urlBuilder.append("&");
            urlBuilder.append((String) param.getKey());
            urlBuilder.append("=");
            urlBuilder.append(param.getValue() != null ? URLEncoder.encode((String) param.getValue(), "UTF-8") : "");
        }

        String paramsPart = urlBuilder.toString();
        if (paramsPart.isEmpty()) {
            return url;
        } else {
            return url.contains("?") ? url + (!url.endsWith("&") ? "&" + paramsPart : paramsPart) : url + "?" + paramsPart;
        }
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        boolean incomplete = false;

        String content;
        int responseCode;
        try {
            incomplete = true;
            String urlString = buildUrl(this.url, this.params);
            Timber.v("GET Request URL: " + urlString);
            URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            Iterator headerIterator = this.headers.entrySet().iterator();

            while (headerIterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) headerIterator.next();
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            connection.connect();
            responseCode = connection.getResponseCode();
            // Status 400 and above is read from the error stream, which can be null, leaving
            // content null.
            inputStream = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            content = null;
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder out = new StringBuilder();
                int rsz = 0;

                while ((rsz = reader.read(buffer)) != -1) {
                    out.append(buffer, 0, rsz);
                }

                content = out.toString();
            }

            // Cleared only after the body is fully read, so the finally block closes resources
            // only when an exception escapes; the success path closes them below.
            incomplete = false;
        } finally {
            if (incomplete) {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }

            }
        }

        if (inputStream != null) {
            inputStream.close();
        }

        connection.disconnect();
        return new HttpResponse(responseCode, content);
    }

    /**
     * Headers take effect only if they are added before execute is called.
     */
    public void addHeader(String name, String value) {
        this.headers.put(name, value);
    }
}
