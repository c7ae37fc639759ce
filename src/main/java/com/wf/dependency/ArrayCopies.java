package com.wf.dependency;

import java.util.Arrays;

/** Array copies that keep the array's type (JDOM's ArrayCopy), handed on to java.util.Arrays. */
class ArrayCopies {
    static <T> T[] copyOf(T[] array, int length) {
        return Arrays.copyOf(array, length);
    }

    static int[] copyOf(int[] array, int length) {
        return Arrays.copyOf(array, length);
    }
}
