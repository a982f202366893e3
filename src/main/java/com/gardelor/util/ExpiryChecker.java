/*
 * Reads and removes an expiry header at the front of cached text: isExpired parses the creation
 * millis and lifetime seconds, and stripHeader returns the text after the header. Both depend on
 * hasValidHeader, so headerless text never counts as expired and is returned unchanged.
 */
package com.gardelor.util;

final class ExpiryChecker {

    /**
     * Content starts with a 13-digit creation time in millis, '-', the lifetime in seconds and a space.
     */
    static boolean isExpired(String s) {
        byte[] bytes = s.getBytes();
        String[] parts;
        if (hasValidHeader(bytes)) {
            parts = new String[]{new String(copyBytes(bytes, 0, 13)), new String(copyBytes(bytes, 14, indexOfSpace(bytes)))};
        } else {
            parts = null;
        }
        if (parts != null && parts.length == 2) {
            String createTime;
            // Strips leading zeros from the creation time before parsing it.
            for (createTime = parts[0]; createTime.startsWith("0"); createTime = createTime.substring(1, createTime.length())) {
            }
            long created = Long.valueOf(createTime);
            long lifetimeSeconds = Long.valueOf(parts[1]);
            // With a lifetime of 60, the entry expires once the current time passes created plus
            // 60,000 ms.
            if (System.currentTimeMillis() > created + lifetimeSeconds * 1000L) {
                return true;
            }
        }
        return false;
    }

    static boolean hasValidHeader(byte[] bytes) {
        // Needs more than 15 bytes, a hyphen at index 13 and a first space after index 14, so the
        // lifetime has at least one digit.
        if (bytes == null || bytes.length <= 15 || bytes[13] != (byte) 45 || indexOfSpace(bytes) <= 14) {
            return false;
        }
        return true;
    }

    static byte[] copyBytes(byte[] bytes, int from, int to) {
        int num = to - from;
        if (num < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] filtered = new byte[num];
        // The end index is exclusive, and bytes past the end of the input stay zero.
        System.arraycopy(bytes, from, filtered, 0, Math.min(bytes.length - from, filtered.length));
        return filtered;
    }

    static int indexOfSpace(byte[] bytes) {
        int index = 0;
        while (index < bytes.length) {
            if (bytes[index] == (byte) 32) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Removes the expiry header, if there is one.
     */
    static String stripHeader(String s) {
        return s != null && hasValidHeader(s.getBytes()) ? s.substring(s.indexOf(32) + 1, s.length()) : s;
    }
}
