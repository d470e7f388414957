// Stand-in for RxHttp's cache settings (not served by any registry): cache directory, size, mode
// and the params left out of cache keys. The only mode callers use, ONLY_NETWORK, never caches.
package i;

import i.f.b.b;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class e_2 {
    static File cacheDir;
    static long maxSize;
    static b mode = b.ONLY_NETWORK;
    static final Set<String> ignoredKeys = new HashSet<>();

    public static void h(File dir, long size, b cacheMode) {
        dir.mkdirs();
        cacheDir = dir;
        maxSize = size;
        mode = cacheMode;
    }

    public static void j(String... keys) {
        ignoredKeys.addAll(Arrays.asList(keys));
    }
}
