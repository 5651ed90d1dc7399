// Stand-in for the host SMS SDK's DexUtil (cn.com.xy.sms.sdk.dex), which loads the parsing
// library's classes from its dex file. Here the library is on the class path, so the classes are
// loaded by the class loader that loaded this class.
package cn.com.xy.sms.sdk.dex;

import java.util.Map;

public class DexUtil {

    public static ClassLoader getDexClassLoader() {
        return DexUtil.class.getClassLoader();
    }

    /** The named class, or null when it is not there. */
    public static Class getClassBymap(Map<String, String> map, String className) {
        try {
            return Class.forName(className, true, getDexClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
