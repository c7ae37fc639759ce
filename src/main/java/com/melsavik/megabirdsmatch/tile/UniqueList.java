package com.melsavik.megabirdsmatch.tile;

import java.util.ArrayList;

/**
 * Duplicates are judged by equals via contains, which is an O(n) check per add.
 */
public class UniqueList extends ArrayList {

	// Elements already in the list are not added again
	@Override
	public boolean add(Object o) {
		boolean result;
		
		if (!contains(o)) {
			result = super.add(o);
		} else {
			// A duplicate still reports true, so callers cannot tell whether an element was added.
			result = true;
		}
		return result;
	}
}
