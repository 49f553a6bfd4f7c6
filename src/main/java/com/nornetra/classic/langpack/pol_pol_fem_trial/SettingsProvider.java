/*
 * This content provider answers every query with a two-column cursor built from the licensing and
 * trial build strings. It can hold the stored license value, the stored trial end time, or a fixed
 * "1" when both strings are off. Delete, insert and update change nothing and return 0 or null.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

public class SettingsProvider extends ContentProvider {

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		PreferenceManager.getDefaultSharedPreferences(getContext());
		String[] values = new String[]{"1","2"};
		// The columns are named "1" and "2", and every row puts the key "l" in the first column.
		MatrixCursor cursor = new MatrixCursor(values);
		String licensing = getContext().getResources().getString(R.string.licensing),trial = getContext().getResources().getString(R.string.trial);
		
		// When both flags are on, two rows keyed "l" are returned. A stored value that is absent
		// comes back as null.
		if(licensing.equalsIgnoreCase("on")){
			cursor.addRow(new String[]{"l", getContext().getSharedPreferences("settings.xml", Context.MODE_WORLD_READABLE).getString("license", null)});
		}
		
		if(trial.equalsIgnoreCase("on")){
			cursor.addRow(new String[]{"l", getContext().getSharedPreferences("settings.xml", Context.MODE_WORLD_READABLE).getString("endTime", null)});
		}
		
		// Only when both strings are exactly "off" does the single fixed row with value "1"
		// appear.
		if(licensing.equals("off") && trial.equals("off")){
			cursor.addRow(new String[]{"l", "1"});
		}
		
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
