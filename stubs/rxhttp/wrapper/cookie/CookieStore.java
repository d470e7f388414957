// Stand-in for RxHttp's cookie store (not served by any registry): an OkHttp CookieJar kept in
// memory and in a file in the given directory, so cookies last across runs.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    public CookieStore(File dir) {
        file = new File(dir, "cookies.txt");
        try {
            if (file.exists()) {
                // one cookie a line: its domain, a tab, then the cookie as a Set-Cookie header
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    String[] part = line.split("\t", 2);
                    Cookie cookie = Cookie.parse(HttpUrl.get("http://" + part[0] + "/"), part[1]);
                    if (cookie != null) cookies.add(cookie);
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) it.remove();
            }
            cookies.add(cookie);
        }
        dropExpired();
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : cookies) lines.add(cookie.domain() + "\t" + cookie);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        dropExpired();
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cookies) if (cookie.matches(url)) matching.add(cookie);
        return matching;
    }

    private void dropExpired() {
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) if (it.next().expiresAt() < now) it.remove();
    }
}
