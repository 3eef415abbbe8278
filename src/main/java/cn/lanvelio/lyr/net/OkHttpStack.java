/*
 * Lets Volley's HttpURLConnection-based stack open its connections through OkHttp, by overriding
 * createConnection to use an OkUrlFactory over the given client.
 */
package cn.lanvelio.lyr.net;

import com.android.volley.toolbox.HurlStack;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack{
    private final OkUrlFactory urlFactory;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    public OkHttpStack(OkHttpClient client) {
        // Fails at construction rather than on the first request.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.urlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return urlFactory.open(url);
    }
}
