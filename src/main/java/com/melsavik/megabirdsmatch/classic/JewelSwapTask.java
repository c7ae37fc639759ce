/*
 * Posted by JewelSwapListener on a press. When run, it calls c with the jewel on
 * parent.owner.effectLayer, then passes the jewel to EngineTasks.postEntityTreeUpdate.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineTasks;
import org.andengine.c.c_2;

class JewelSwapTask implements Runnable{

	final JewelSwapListener parent;
	private final c_2 jewel;
	
	JewelSwapTask(final JewelSwapListener parent,final c_2 jewel){
		this.parent = parent;
		this.jewel =jewel;
	}
	
	@Override
	public void run() {
		parent.owner.effectLayer.c(jewel);
        EngineTasks.postEntityTreeUpdate(jewel);
		
	}
	
}
