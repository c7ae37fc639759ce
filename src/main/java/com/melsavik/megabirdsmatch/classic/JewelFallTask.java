/*
 * Posted by JewelFallListener on a press. When run, it calls c with the jewel on effectLayer,
 * reached through parent.owner, then passes the jewel to EngineTasks.postEntityTreeUpdate.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineTasks;
import org.andengine.c.c_2;

class JewelFallTask implements Runnable {

	final JewelFallListener parent;
	private final c_2 jewel;

	JewelFallTask(final JewelFallListener parent, final c_2 jewel) {
		this.parent = parent;
		this.jewel = jewel;
	}

	@Override
	public void run() {
		parent.owner.effectLayer.c(jewel);
		EngineTasks.postEntityTreeUpdate(jewel);
	}

}
