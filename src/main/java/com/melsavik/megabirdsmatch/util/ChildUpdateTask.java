/*
 * Runnable that gathers an entity tree into one list, breadth-first, then calls J, I, H and G on
 * each non-null entry in that order, and R when y() is false. It applies UpdateTask's sequence to
 * the whole tree.
 */
package com.melsavik.megabirdsmatch.util;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.c.c_2;

class ChildUpdateTask implements Runnable {
	private final c_2 entity;

	ChildUpdateTask(c_2 entityTree) {
		this.entity = entityTree;
	}

	public void run() {

		ArrayList<c_2> entities = new ArrayList<c_2>();

		int count = entity != null ? entity.F() : 0;
		for (int i = 0; i < count; i++) {
			c_2 ent = entity.e(i);
			if (ent != null)
				entities.add(ent);
		}
		
		// The root's own children were queued above and are queued again when the root is
		// expanded, so they are visited twice.
		entities.add(entity);
		
		// the list grows while it is walked, so every descendant gets collected
		for (int i = 0; i < entities.size(); i++) {
			c_2 parent = entities.get(i);
			count = parent.F();
			for (int j = 0; j < count; j++) {
				if (parent.e(j) != null)
					entities.add(parent.e(j));
			}
		}

		Iterator<c_2> iterator = entities.iterator();
		while (iterator.hasNext()) {
			c_2 ent = iterator.next();
			if (ent != null) {
				ent.J();
				ent.I();
				ent.H();
				ent.G();
				if(!ent.y())
					ent.R();
			}
		}

	}
}
