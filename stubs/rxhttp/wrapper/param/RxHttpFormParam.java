// Stand-in for RxHttp's form request (not served by any registry): a POST whose params are sent
// as a form.
package rxhttp.wrapper.param;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {
    RxHttpFormParam(String url) {
        super(url);
    }

    @Override
    RequestBody body(Map<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> p : params.entrySet()) form.add(p.getKey(), text(p.getValue()));
        return form.build();
    }
}
