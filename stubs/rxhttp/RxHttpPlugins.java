// Stand-in for RxHttp's cache settings (not served by any registry): cache directory, size, mode
// and the params left out of cache keys. The only mode callers use, ONLY_NETWORK, never caches.
package rxhttp;

import rxhttp.wrapper.cahce.CacheMode;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RxHttpPlugins {
    static File cacheDir;
    static long maxSize;
    static CacheMode mode = CacheMode.ONLY_NETWORK;
    static final Set<String> ignoredKeys = new HashSet<>();

    /**
     * Only stores the settings; nothing in this stub reads them, so no request is ever cached,
     * unlike RxHttp.
     */
    public static void setCache(File dir, long size, CacheMode cacheMode) {
        dir.mkdirs();
        cacheDir = dir;
        maxSize = size;
        mode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        ignoredKeys.addAll(Arrays.asList(keys));
    }
}
