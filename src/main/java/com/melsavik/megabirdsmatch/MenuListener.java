/*
 * Passes a selected page's level straight to the activity's onStageSelected, which fades the level
 * board.
 */
package com.melsavik.megabirdsmatch;

class MenuListener implements PageListener {
	final MainActivity activity;
	
	MenuListener(final MainActivity activity) {
		this.activity = activity;
		
	}
	
	
	@Override
	public void onPageSelected(final int level) {
		this.activity.onStageSelected(level);
		
	}

}
