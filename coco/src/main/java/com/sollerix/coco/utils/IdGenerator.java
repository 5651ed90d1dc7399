package com.sollerix.coco.utils;

import java.util.UUID;

/**
 * Fresh unique ids (32 hex digits), e.g. for new file names.
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
