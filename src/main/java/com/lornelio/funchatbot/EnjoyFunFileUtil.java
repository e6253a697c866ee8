package com.lornelio.funchatbot;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class EnjoyFunFileUtil {
	
	/**
	 * Returns the path of a file: URI, or the _data column of a content: URI; null when there is
	 * none.
	 */
	public static String convertUriToFilePath(Context _context, Uri _uri) {
		if ("file".equals(_uri.getScheme())) {
			return _uri.getPath();
		}
		if ("content".equals(_uri.getScheme())) {
			Cursor cursor = _context.getContentResolver().query(_uri, new String[]{"_data"}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		return null;
	}
}
