package com.sollerix.coco.utils;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Points the servers that the app's request code names (most of their hosts end in ".example";
 * any host is taken, so that no request leaves this machine) at another address, such as the
 * loopback replacement in stubs. The setting "server_base_address" (a system property, or the key
 * of that name in the app's default preferences), e.g. "http://127.0.0.1:8765", turns
 * https://api.calendar.example/account/p-login2.do into
 * http://127.0.0.1:8765/api.calendar.example/account/p-login2.do, so the original host stays the
 * first path segment. Unset, every URL stays as it is.
 */
public class ServerAddress {
    public static final String KEY = "server_base_address";
    private static final Pattern OWN_HOST = Pattern.compile("^https?://([^/?#:]+)(?::\\d+)?(.*)$");

    /** The setting's base address: the system property, else the default preferences' key. */
    private static String base(Context context) {
        String base = System.getProperty(KEY);
        if ((base == null || base.length() == 0) && context != null) {
            base = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
        }
        return base;
    }

    public static String rewrite(Context context, String url) {
        String base = base(context);
        if (base == null || base.length() == 0 || url == null || url.startsWith(base)) {
            return url;
        }
        Matcher m = OWN_HOST.matcher(url);
        if (!m.matches()) {
            return url;
        }
        String rest = m.group(2);
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/" + m.group(1) + (rest.startsWith("/") ? rest : "/" + rest);
    }

    /**
     * Whether a page at uri is one of the app's own: http or https on a host that ends in
     * ".example", or on the scheme, host and port of the base that the setting names.
     */
    public static boolean isOwnPage(Context context, Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        if (host.toLowerCase(Locale.ROOT).matches("([a-z0-9-]+\\.)+example")) {
            return true;
        }
        String base = base(context);
        if (base == null || base.length() == 0) {
            return false;
        }
        Uri own = Uri.parse(base);
        return scheme.equalsIgnoreCase(own.getScheme()) && host.equalsIgnoreCase(own.getHost())
                && uri.getPort() == own.getPort();
    }
}
