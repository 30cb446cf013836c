// Stand-in for the RxHttp library's form request (not served by any registry): only the members this app calls.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.pritevex.three.pinyin.entity.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpFormParam extends RxHttp {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        String fullUrl = url.startsWith("http") ? url : ApiConfig.baseUrl + url;
        String key = RxHttpPlugins.cacheKey(fullUrl, params);
        boolean cache = RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        Request request = new Request.Builder().url(fullUrl).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            if (debug) Log.d("RxHttp", fullUrl + " " + params + " -> " + response.code() + " " + body);
            // Throws a plain IOException here. RxHttp throws its HttpStatusCodeException, which
            // carries the status code and body.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + fullUrl);
            if (cache) RxHttpPlugins.writeCache(key, body);
            return body;
        } catch (IOException e) {
            String cached = cache ? RxHttpPlugins.readCache(key) : null;
            if (cached == null) throw e;
            return cached;
        }
    }
}
