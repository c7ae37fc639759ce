package com.wf.dependency;

/** The text modes of JDOM's Format.TextMode, in its order; NONE keeps text as it is. */
public enum Kind {
    /**
     * Adding or moving a constant breaks the match with TextMode's order.
     */
    NONE, TRIM, NORMALIZE, TRIM_FULL_WHITE
}
