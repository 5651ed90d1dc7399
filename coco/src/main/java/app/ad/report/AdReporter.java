package app.ad.report;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.sollerix.coco.utils.NetUtils;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;

/**
 * Sends an ad's report links (impression, click, download) with a plain GET each; the replies
 * are not read. With wait false the requests run on the client's own threads, so the caller may
 * be the main thread.
 */
public class AdReporter {

    public void reportUrls(JSONArray urls, Map<String, String> headers, boolean wait) {
        if (urls == null) return;
        for (int i = 0; i < urls.length(); i++) {
            String url = urls.optString(i);
            if (url == null || !url.startsWith("http")) continue;
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            Request request = builder.build();
            try {
                if (wait) {
                    NetUtils.getClient().newCall(request).execute().body().close();
                } else {
                    NetUtils.getClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            response.body().close();
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
