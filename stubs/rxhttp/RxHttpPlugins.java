// Stand-in for the RxHttp library's RxHttpPlugins (not served by any registry): only the members this app calls.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static Set<String> excludeKeys = new HashSet<>();

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        RxHttpPlugins.maxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeKeys = new HashSet<>(Arrays.asList(keys));
    }

    public static CacheMode getCacheMode() {
        return cacheDir == null ? CacheMode.ONLY_NETWORK : cacheMode;
    }

    public static String cacheKey(String url, Map<String, String> params) {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!excludeKeys.contains(e.getKey())) key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return ByteString.encodeUtf8(key.toString()).md5().hex();
    }

    public static synchronized String readCache(String key) {
        File file = new File(cacheDir, key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void writeCache(String key, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxSize || (!cacheDir.isDirectory() && !cacheDir.mkdirs())) return;
        try {
            Files.write(new File(cacheDir, key).toPath(), bytes);
        } catch (IOException e) {
            return;
        }
        File[] files = cacheDir.listFiles();
        // Files are evicted oldest-written first, and readCache never refreshes an entry. RxHttp's
        // disk cache evicts the least recently used entries instead.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
