package com.wf.dependency;

/**
 * UTF-8 checks over a range of bytes (protobuf's Utf8, which it keeps to itself). A state is 0
 * when the bytes so far end on a whole character, -1 when they are malformed, and otherwise holds
 * the bytes of the unfinished character (their count in the top byte) to go on from.
 */
final class ByteArrays {
    static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // A character left unfinished at the end of the range counts as invalid.
        return partialIsValidUtf8(0, bytes, index, limit) == 0;
    }

    static int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        if (state == -1) {
            return -1;
        }
        // The top byte counts the carried bytes, at most 3; the lower bytes hold them, the first
        // byte lowest.
        int pending = state >>> 24;
        // Carried bytes go in front of the new range, so a character split across calls is checked
        // whole.
        byte[] all = new byte[pending + limit - index];
        for (int i = 0; i < pending; i++) {
            all[i] = (byte) (state >> (8 * i));
        }
        System.arraycopy(bytes, index, all, pending, limit - index);
        int i = 0;
        while (i < all.length) {
            int first = all[i] & 0xFF;
            // 0xC0 and 0xC1 could only start overlong forms, and 0xF5 and above lie past U+10FFFF,
            // so they and stray continuation bytes (0x80..0xBF) are malformed.
            int length = first < 0x80 ? 1 : first < 0xC2 ? 0 : first < 0xE0 ? 2 : first < 0xF0 ? 3 : first < 0xF5 ? 4 : 0;
            if (length == 0) {
                return -1;
            }
            // the second byte's range rules out overlong forms, surrogates and code points past U+10FFFF
            for (int j = i + 1; j < Math.min(i + length, all.length); j++) {
                int b = all[j] & 0xFF;
                int low = j > i + 1 ? 0x80 : first == 0xE0 ? 0xA0 : first == 0xF0 ? 0x90 : 0x80;
                int high = j > i + 1 ? 0xBF : first == 0xED ? 0x9F : first == 0xF4 ? 0x8F : 0xBF;
                if (b < low || b > high) {
                    return -1;
                }
            }
            if (i + length > all.length) {
                // Example: ending on E2 82 gives the state 0x020082E2.
                int rest = (all.length - i) << 24;
                for (int j = i; j < all.length; j++) {
                    rest |= (all[j] & 0xFF) << (8 * (j - i));
                }
                return rest;
            }
            i += length;
        }
        return 0;
    }
}
