/*
 * Runnable that calls J, I, H and G on one entity, then R when y() returns false.
 */
package com.melsavik.megabirdsmatch.util;

import org.andengine.c.a_2;

	class UpdateTask implements Runnable {
		private final a_2 entity;

		UpdateTask(a_2 entity) {
			this.entity = entity;
		}

		public void run() {
			entity.J();
			entity.I();
			entity.H();
			entity.G();
			if(!entity.y()){
				entity.R();
			}
		}
	}
