// Stand-in for RxHttp's request class (not served by any registry): a GET or POST request over
// OkHttp that runs when subscribed and hands the answer on as an RxJava 3 Observable.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.torsaria.restoration.entity.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class RxHttp<R extends RxHttp<R>> {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean logging;

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    /** POST with the params as a form. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** POST with the params as a JSON object. */
    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(url);
    }

    /** GET with the params in the query. */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static void init(OkHttpClient okClient) {
        client = okClient;
    }

    /** Logs requests and answers; long answers are not split, whatever segmentPrint says. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        logging = debug;
    }

    @SuppressWarnings("unchecked")
    public R add(String key, Object value) {
        params.put(key, value);
        return (R) this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asString().map(body -> new Gson().fromJson(body, type));
    }

    /** The body as text; a non-2xx answer or a network failure is an onError. */
    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    /** The request body made of the params; null sends them in the query of a GET. */
    RequestBody body(Map<String, Object> params) {
        return null;
    }

    private String execute() throws IOException {
        // an absolute url stays as it is, a relative one goes under ApiConfig.baseUrl
        HttpUrl httpUrl = HttpUrl.get(ApiConfig.baseUrl).resolve(url);
        if (httpUrl == null) throw new IOException("bad url: " + url);
        Request.Builder request = new Request.Builder();
        RequestBody body = body(params);
        if (body != null) {
            request.url(httpUrl).post(body);
        } else {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, Object> p : params.entrySet()) query.addQueryParameter(p.getKey(), text(p.getValue()));
            request.url(query.build());
        }
        if (logging) Log.d("RxHttp", (body != null ? "POST " : "GET ") + httpUrl + " " + params.keySet());
        try (Response response = client.newCall(request.build()).execute()) {
            String answer = response.body().string();
            if (logging) Log.d("RxHttp", response.code() + " " + answer);
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " from " + httpUrl);
            return answer;
        }
    }

    static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
