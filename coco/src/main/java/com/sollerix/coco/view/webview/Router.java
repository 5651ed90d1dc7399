package com.sollerix.coco.view.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches the "coco://path?query" links that web pages pass to MyWebView's route() to the
 * handler registered for the path. Handlers run on the main thread.
 */
public class Router {
    private static final String SCHEME = "coco://";
    private static Router instance;

    public final Map<String, RouteHandler> routes = new HashMap<>();
    Context context;

    public static synchronized Router getInstance() {
        if (instance == null) {
            instance = new Router();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void register(String path, RouteHandler handler) {
        routes.put(path, handler);
    }

    /** Unknown paths and links of other schemes are ignored. */
    public void dispatch(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return;
        }
        String rest = url.substring(SCHEME.length());
        int q = rest.indexOf('?');
        String path = q < 0 ? rest : rest.substring(0, q);
        final RouteHandler handler = routes.get(path);
        if (handler == null) {
            return;
        }
        final RouteRequest request = new RouteRequest(path, Uri.parse(url));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.handle(request);
            }
        });
    }

    public static abstract class RouteHandler {
        public abstract void handle(RouteRequest request);
    }

    public static class RouteRequest {
        public final String path;
        public final Uri uri;

        RouteRequest(String path, Uri uri) {
            this.path = path;
            this.uri = uri;
        }
    }
}
