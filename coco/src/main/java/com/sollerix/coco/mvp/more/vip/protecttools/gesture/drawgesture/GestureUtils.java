/*
 * Geometry helpers for touch handling on the pattern grid, plus SHA-1 hashing of a drawn pattern
 * so it can be stored and compared as bytes.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class GestureUtils {

    public static boolean isInsideCircle(float primaryX, float primaryY, float targetRadius, float centerX, float centerY, float padding) {
        // Padding is added to both axis offsets before the distance check; the result is true only
        // strictly inside targetRadius.
        float offsetX = primaryX - centerX + padding;
        float offsetY = primaryY - centerY + padding;

        return Math.sqrt((double) (offsetX * offsetX + offsetY * offsetY)) < (double) targetRadius;
    }

    public static float angleOfDy(float pointX, float pointY, float centerX, float centerY, float padding) {
        // Returns degrees from Math.acos, so the ratio must lie in [-1, 1]; outside that range the
        // result is NaN.
        return (float) Math.toDegrees(Math.acos((centerY - pointY) / padding));
    }

    public static float distance(float pointAX, float pointAY, float pointBX, float pointBY) {
        float xDist = pointBX - pointAX;
        float yDist = pointBY - pointAY;

        // Euclidean distance; for example, (0,0) to (3,4) gives 5.
        return (float) Math.sqrt((double) (xDist * xDist + yDist * yDist));
    }

    public static float angleOfDx(float pointX, float pointY, float centerY, float padding, float radius) {
        return (float) Math.toDegrees(Math.acos((centerY - pointX) / radius));
    }

    public static byte[] hashPattern(List<LockPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return null;
        }

        int patternSize = pattern.size();
        // One byte per cell index, in drawing order; cells 0, 1, 2, 5 give {0, 1, 2, 5}, so
        // changing the order changes the hash.
        byte[] res = new byte[patternSize];

        for (int i = 0; i < patternSize; i++) {
            res[i] = (byte) pattern.get(i).getIndex();
        }

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // A SHA-1 digest is always 20 bytes, whatever the pattern length.
            return md.digest(res);
        } catch (NoSuchAlgorithmException nsa) {
            nsa.printStackTrace();
        }

        // Reached only when SHA-1 is unavailable; the raw index bytes are then returned unhashed.
        return res;

    }

    public static boolean matchesPattern(List<LockPatternView.PatternCell> pattern, byte[] hash) {
        if (pattern == null || hash == null) {
            return false;
        }

        // Hashes the drawn pattern the same way and compares the two arrays byte by byte.
        return Arrays.equals(hash, hashPattern(pattern));
    }

}
