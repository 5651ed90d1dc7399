package com.sollerix.coco.utils;

/**
 * The app's email address check, the same rule as RegActivity's.
 */
public class EmailUtils {
    private static final String EMAIL_REGEX =
            "^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";

    public static boolean isValidEmail(String email) {
        return email != null && email.length() > 0 && email.matches(EMAIL_REGEX);
    }
}
