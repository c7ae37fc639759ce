/*
 * Singleton SQLite helper for game progress: on first use it copies a prebuilt database from the
 * app assets into the app's database folder, then keeps one writable connection open that every
 * query and update shares. Level progress lives in levelinfo, and mineralinfo and timerinfo hold
 * best results read from their first row. onLevelCompleted ties the level methods together: it may
 * raise the stored best, saves the passed stats, then reads the next level's row to decide between
 * inserting it and clearing its lock. The tables come only from the copied file, since onCreate
 * and onUpgrade do nothing.
 */
package com.melsavik.megabirdsmatch.resource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melsavik.megabirdsmatch.entity.level.PlayerStats;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GameDatabase extends SQLiteOpenHelper {

	/**
	 * Kept so copyDatabaseIfMissing can resolve the database path and open the asset.
	 */
	private Context context;
	/**
	 * Opened once in the constructor and used by every read and write below.
	 */
	private SQLiteDatabase database;	
	private static GameDatabase instance;

	private GameDatabase(Context context) {
		super(context, "b.p", null, 1);
		this.context = context;
		// The copy must come before getWritableDatabase; otherwise the helper would create an
		// empty file, and onCreate adds no tables to it.
		copyDatabaseIfMissing();
		database = this.getWritableDatabase();
	}

	/**
	 * The first call's context builds the instance; later calls return it and ignore their
	 * argument.
	 */
	public static GameDatabase getInstance (Context context){
		if(instance == null){
			instance = new GameDatabase(context);
		}
		return instance;
	}
	
	public void onCreate(SQLiteDatabase db) {}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Stores lives in the score column and stars in star, on the row whose level column equals
	 * getScore(). This matches loadLevel and getAllLevels, which read score from the level column
	 * and lives from score. Null stats are skipped.
	 */
	private void saveLevel(PlayerStats playerStats) {
		if (playerStats != null) {
			ContentValues values = new ContentValues();
			values.put("score", playerStats.getLives());
			values.put("star", playerStats.getStars());

			database.update("levelinfo", values, "level = '"
					+ playerStats.getScore() + "'", null);

		}
	}

	/**
	 * Returns null when no row matches, which onLevelCompleted reads as the level not existing
	 * yet. Active is true when lock is non-zero.
	 */
	private PlayerStats loadLevel(int level) {
		PlayerStats playerStats = null;

		Cursor cursor = this.database.query("levelinfo", null, "level = '"
				+ level + "'", null, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			playerStats = new PlayerStats();
			playerStats.setStars(cursor.getInt(cursor
					.getColumnIndexOrThrow("star")));
			playerStats.setLevel(cursor.getInt(cursor
					.getColumnIndexOrThrow("id")));
			playerStats.setScore(cursor.getInt(cursor
					.getColumnIndexOrThrow("level")));
			playerStats.setActive(cursor.getInt(cursor
					.getColumnIndexOrThrow("lock")) != 0);
		}
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception ex) {
			}
		}

		return playerStats;
	}

	/**
	 * Copies only when no file exists, so saved progress is never overwritten. It creates the
	 * parent folder first and copies in 4 KiB chunks. An IOException is printed and not rethrown.
	 */
	private void copyDatabaseIfMissing() {
		File path = context.getDatabasePath("b.p");
		path.getParentFile().mkdirs();

		boolean fileExists = path.exists();
		if (!fileExists) {
			try {
				InputStream inputStream = context.getAssets().open("b.p");
				FileOutputStream os = new FileOutputStream(path);

				byte[] buffer = new byte[4 * 1024];

				int length;
				while ((length = inputStream.read(buffer)) != -1) {
					os.write(buffer, 0, length);
				}
				os.flush();
				os.close();
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Levels above 100 get no row: finishing level 100 asks for 101, and nothing is inserted. New
	 * rows start with lock 0, so the level is open at once.
	 */
	private void insertLevel(int level) {
		if (level <= 100) {
			ContentValues newValues = new ContentValues();
			newValues.put("level", level);
			newValues.put("lock", 0);
			newValues.put("score", 0);
			newValues.put("star", 0);
			newValues.put("bestscore", 0);
			database.insert("levelinfo", null, newValues);
		}
	}

	private void unlockLevel(int level) {
		ContentValues values = new ContentValues();
		values.put("lock", 0);
		database.update("levelinfo", values, "level = ?", new String[] { String.valueOf(level) });
	}

	/**
	 * Reads best_deep from the first row, or returns 0 when the table is empty.
	 */
	public int getMineralBestDeep() {
		int result = 0;
		Cursor cursor = database.rawQuery("select * from mineralinfo", null);
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getInt(cursor.getColumnIndexOrThrow("best_deep"));
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	/**
	 * Returns 0 when the level has no row.
	 */
	public int getLevelBestScore(int paramInt) {
		int result = 0;
		Cursor cursor = database.rawQuery("select * from levelinfo where level = ?",
				new String[] { String.valueOf(paramInt) });
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getInt(cursor.getColumnIndexOrThrow("bestscore"));
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	/**
	 * Overwrites bestscore and star without comparing them to the stored values; onLevelCompleted
	 * compares before calling.
	 */
	public void updateLevelBest(int level, int score, int star) {

		ContentValues values = new ContentValues();
		values.put("bestscore", score);
		values.put("star", star);
		database.update("levelinfo", values, "level = " + level,
				null);

	}

	/**
	 * The best score is updated only when strictly higher, so a tie keeps the stored best. Then the
	 * next level is unlocked: its row is inserted when none is found, or unlocked when it is locked.
	 */
	public void onLevelCompleted(int level, int score, int bestScore, int star,
			PlayerStats playerStats) {
		if (score > bestScore) {
			updateLevelBest(level, score, star);
		}

		saveLevel(playerStats);

		// With level 5, row 6 is looked up. If it is missing, it is inserted unlocked. If it
		// exists with a non-zero lock, the lock is cleared. If it is already unlocked, nothing
		// changes.
		PlayerStats playerStats2 = loadLevel(level + 1);
		if (playerStats2 == null)
			insertLevel(level + 1);
		else if (playerStats2.isActive())
			unlockLevel(level + 1);

	}

	public int getMineralBestScore() {
		int result = 0;
		Cursor cursor = database.rawQuery("select * from mineralinfo", null);
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getInt(cursor.getColumnIndexOrThrow("best_score"));
			if (cursor != null)
				cursor.close();
		}
		return result;

	}

	/**
	 * No where clause, so every timerinfo row takes the new value, with no comparison to the old
	 * best.
	 */
	public void setTimerBestScore(int newScore) {
		ContentValues values = new ContentValues();
		values.put("best_score", newScore);
		database.update("timerinfo", values, null, null);

	}

	public int getTimerBestScore() {
		int result = 0;
		Cursor cursor = database.rawQuery("select * from timerinfo", null);
		if (cursor != null && cursor.moveToFirst()) {
			result = cursor.getInt(cursor.getColumnIndexOrThrow("best_score"));
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	public void setMineralBestScore(int score) {
		ContentValues newValues = new ContentValues();
		newValues.put("best_score", score);
		database.update("mineralinfo", newValues, null, null);
	}

	/**
	 * Rows come in level order, and an empty table gives an empty list. Every entry is marked
	 * inactive whatever its lock value.
	 */
	public List getAllLevels() {
		PlayerStats playerStats;

		ArrayList localArrayList = new ArrayList();
		Cursor cursor = database.rawQuery(
				"select * from levelinfo order by level;", null);

		if (cursor != null) {
			boolean hasRow = cursor.moveToNext();

			while (hasRow) {
				playerStats = new PlayerStats();
				playerStats.setStars(cursor.getInt(cursor
						.getColumnIndexOrThrow("star")));
				playerStats.setLevel(cursor.getInt(cursor
						.getColumnIndexOrThrow("id")));
				playerStats.setScore(cursor.getInt(cursor
						.getColumnIndexOrThrow("level")));
				playerStats.setLives(cursor.getInt(cursor
						.getColumnIndexOrThrow("score")));
				playerStats.setActive(false);
				localArrayList.add(playerStats);
				hasRow = cursor.moveToNext();
			}
		}

		if (cursor != null)
			cursor.close();
		return localArrayList;
	}
}
