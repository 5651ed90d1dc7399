/*
 * Measures and shortens text by display width. Characters whose code is 0x1000 or higher (four hex
 * digits) count as 2, such as CJK characters, and all others count as 1. truncateToWidth uses
 * getDisplayWidth to decide whether to cut, then recounts as it copies.
 */
package app.util;

public class TextWidthHelper {

    public static String truncateToWidth(String text, int length) {
        StringBuffer sb = new StringBuffer();

        // Text that already fits is returned unchanged, with no ellipsis.
        if(getDisplayWidth(text) > length) {
            int displayIndex = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                int unicode = (int) c;
                if (Integer.toHexString(unicode).length() == 4) {
                    displayIndex += 2;
                } else {
                    displayIndex++;
                }

                // Characters are copied while the running width stays below length - 1. A
                // character landing exactly on length - 1 is kept and copying stops. A wide
                // character overshooting it is replaced by a space. Example: with length 6,
                // "ABCDEFGH" gives "ABCDE…", and "中文字体" gives "中文 …".
                if(displayIndex < (length - 1)) {
                    sb.append(c);
                } else if (displayIndex == (length - 1)) {
                    sb.append(c);
                    break;
                } else if (displayIndex > (length -1)) {
                    sb.append(" ");
                    break;
                }
            }
            sb.append("…");
        } else {
            sb.append(text.substring(0, text.length()));
        }
        return sb.toString();
    }

    public static int getDisplayWidth(String str) {
        int displayIndex = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            int unicode = (int) c;
            if (Integer.toHexString(unicode).length() == 4) {
                displayIndex += 2;
            } else {
                displayIndex++;
            }
        }
        return displayIndex;
    }
}
