// Stand-in for RxHttp's JSON request (not served by any registry): a POST whose params are sent
// as one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {
    RxHttpJsonParam(String url) {
        super(url);
    }

    @Override
    RequestBody body(Map<String, Object> params) {
        return RequestBody.create(new Gson().toJson(params), MediaType.get("application/json; charset=utf-8"));
    }
}
