// Stand-in for RxHttp's request without a body (not served by any registry): a GET request whose
// params go in the query.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {
    RxHttpNoBodyParam(String url) {
        super(url);
    }
}
