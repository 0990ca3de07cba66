// Stand-in for the image editor SDK (com.aviary.android.feather): its logging switch
// and logger type. Only the members this app calls, plus a way to read back what was logged.
package com.aviary.android.feather.common.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoggerFactory {

	/**
	 * When true, loggers also write to android.util.Log and callers print stack traces.
	 */
	public static boolean LOG_ENABLED;

	private LoggerFactory() {
	}

	public static Logger getLogger(String tag) {
		return new Logger(tag);
	}

	/**
	 * Keeps every line it is given, as "info: ...", "log: ..." or "error: ...", in the order
	 * given.
	 */
	public static final class Logger {
		private final String tag;
		private final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

		private Logger(String tag) {
			this.tag = tag;
		}

		public void info(String message) {
			lines.add("info: " + message);
			if (LOG_ENABLED) {
				Log.i(tag, message);
			}
		}

		public void log(String message) {
			lines.add("log: " + message);
			if (LOG_ENABLED) {
				Log.d(tag, message);
			}
		}

		public void error(String message) {
			lines.add("error: " + message);
			if (LOG_ENABLED) {
				Log.e(tag, message);
			}
		}

		/**
		 * The live list of kept lines; clearing it starts afresh.
		 */
		public List<String> getLines() {
			return lines;
		}
	}
}
