package com.wf.dependency;

import java.util.Arrays;

/** ArrayCopies under the name Indenter gives it, with the copy of boolean arrays. */
final class ArrayUtil extends ArrayCopies {
    static boolean[] copyOfFlags(boolean[] array, int length) {
        return Arrays.copyOf(array, length);
    }
}
