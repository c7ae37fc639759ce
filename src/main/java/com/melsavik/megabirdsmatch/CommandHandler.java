package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.util.ShareUtils;

import java.util.Random;

/**
 * Maps numeric commands to actions. Codes not listed are ignored.
 */
class CommandHandler implements GameResultListener {
	final MainActivity activity;
	
	CommandHandler(final MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResult(final int value) {
		switch (value) {
			case 0:
			Random random = new Random();
			// Posts a runnable that does nothing on half of the calls; the level board is shown
			// either way.
			if (random.nextInt(2) == 0) {
			this.activity.runOnUiThread(new NoopRunnable(this)); }
			  this.activity.showLevelBoard();
				break;
			case 4:
				ShareUtils.share(EngineHolder.activity, 
						"A Amazing game for you!", 
						"Hi, I am enjoying a amazing game named "+
						"Jewels Pro"+
						"It's so wonderful, you can't miss it! Here is the link "+
						this.activity.getPackageName()
						);
				break;
			case 5:
				// Codes 5 and 6 pass (1, 1) and (2, 1) as mode and level.
				this.activity.startGameMode(1, 1);
				break;
			case 6:
				this.activity.startGameMode(2, 1);
				break;
			default:
				break;
		}
	}
}
