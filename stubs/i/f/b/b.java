// Stand-in for RxHttp's cache modes (not served by any registry): the only one callers use.
package i.f.b;

public enum b {
    /** Every request goes to the network; nothing is read from or written to the cache. */
    ONLY_NETWORK
}
