// Stand-in for the RxHttp library's CookieStore (not served by any registry): a CookieJar kept in one file.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in one file as lines holding the request URL and the cookie string, separated by a
 * tab, and rewrites the whole file after each response. A new cookie replaces stored ones with the
 * same name, domain and path, and it is stored only if it has not yet expired.
 */
public class CookieStore implements CookieJar {
    private final File file;
    private final List<String[]> entries = new ArrayList<>();

    public CookieStore(File file) {
        this.file = file;
        try {
            if (file.isFile()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    String[] entry = line.split("\t", 2);
                    if (entry.length == 2) entries.add(entry);
                }
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                Cookie old = parse(entries.get(i));
                if (old == null || (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path()))) entries.remove(i);
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) entries.add(new String[]{url.toString(), cookie.toString()});
        }
        StringBuilder text = new StringBuilder();
        for (String[] entry : entries) text.append(entry[0]).append('\t').append(entry[1]).append('\n');
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (String[] entry : entries) {
            Cookie cookie = parse(entry);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private static Cookie parse(String[] entry) {
        HttpUrl url = HttpUrl.parse(entry[0]);
        return url == null ? null : Cookie.parse(url, entry[1]);
    }
}
