// Stand-in for RxHttp's request class (not served by any registry): a GET or POST-form request
// over OkHttp that runs when subscribed and hands the answer on as an RxJava 3 Observable.
package i.f.i;

import android.util.Log;

import com.google.gson.Gson;
import com.torsaria.restoration.entity.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class t {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean logging;

    private final String url;
    private final boolean post;
    private final Map<String, Object> params = new LinkedHashMap<>();

    t(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** POST with the params as a form. */
    public static v p(String url) {
        return new v(url);
    }

    public static v q(String url) {
        return new v(url);
    }

    /** GET with the params in the query. */
    public static u l(String url) {
        return new u(url, false);
    }

    public static void o(OkHttpClient okClient) {
        client = okClient;
    }

    /** Logs requests and answers; long answers are not split, whatever segmentPrint says. */
    public static void s(boolean debug, boolean segmentPrint) {
        logging = debug;
    }

    public u f(String key, Object value) {
        params.put(key, value);
        return (u) this;
    }

    public <T> Observable<T> b(Class<T> type) {
        return e().map(body -> new Gson().fromJson(body, type));
    }

    /** The body as text; a non-2xx answer or a network failure is an onError. */
    public Observable<String> e() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        // an absolute url stays as it is, a relative one goes under ApiConfig.baseUrl
        HttpUrl httpUrl = HttpUrl.get(ApiConfig.baseUrl).resolve(url);
        if (httpUrl == null) throw new IOException("bad url: " + url);
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> p : params.entrySet()) form.add(p.getKey(), text(p.getValue()));
            request.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, Object> p : params.entrySet()) query.addQueryParameter(p.getKey(), text(p.getValue()));
            request.url(query.build());
        }
        if (logging) Log.d("RxHttp", (post ? "POST " : "GET ") + httpUrl + " " + params.keySet());
        try (Response response = client.newCall(request.build()).execute()) {
            String body = response.body().string();
            if (logging) Log.d("RxHttp", response.code() + " " + body);
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " from " + httpUrl);
            return body;
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
