// Stand-in for RxHttp's request-with-params type (not served by any registry): a GET request
// whose params go in the query; the POST form request v is one too.
package i.f.i;

public class u extends t {
    u(String url, boolean post) {
        super(url, post);
    }
}
