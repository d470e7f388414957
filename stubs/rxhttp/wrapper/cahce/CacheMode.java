// Stand-in for RxHttp's cache modes (not served by any registry): the only one callers use.
// The package keeps the library's own spelling.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Every request goes to the network; nothing is read from or written to the cache. */
    ONLY_NETWORK
}
