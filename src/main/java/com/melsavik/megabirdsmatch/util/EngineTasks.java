package com.melsavik.megabirdsmatch.util;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

	/**
	 * Both methods silently ignore null and queue the work on the activity rather than running it
	 * at once.
	 */
	public class EngineTasks {

		/**
		 * Hands a task for updating this entity to the activity.
		 */
		public static void postEntityUpdate(a_2 entity) {
			if (entity != null)
				EngineHolder.activity.a(new UpdateTask(entity));
		}
		
		/**
		 * Hands a task for updating this entity and all its descendants to the activity.
		 */
		public static void postEntityTreeUpdate(c_2 entityTree) {
			if (entityTree != null)
				EngineHolder.activity.a(new ChildUpdateTask(entityTree));
		}
	}
