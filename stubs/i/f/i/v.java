// Stand-in for RxHttp's form request type (not served by any registry): a POST whose params are
// sent as a form.
package i.f.i;

public class v extends u {
    v(String url) {
        super(url, true);
    }
}
