/** ADSuyi SDK part (adapter util): typed reads from an ad request's extra map. */
package cn.zalretro.adsuyi.util;

import java.util.Map;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

public class ADSSPExtraUtil {

    public static boolean getExtraMapValue(ADExtraData data, String key, boolean defaultValue) {
        Object value = get(data, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static int getExtraMapValue(ADExtraData data, String key, int defaultValue) {
        Object value = get(data, key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    private static Object get(ADExtraData data, String key) {
        if (data == null) {
            return null;
        }
        Map<String, Object> map = data.getExtraMap();
        return map == null ? null : map.get(key);
    }
}
