/*
 * Wraps the orhanobut Logger. initPrettyLogger registers an Android log adapter tagged with the
 * application name. The log methods forward a format string and its arguments, optionally under a
 * one-off tag.
 */
package com.welroto.util;

import android.util.Log;

import com.welroto.BaseNabiApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class PrinterLog {

	/**
	 * Инициализация логгера с форматированием PrettyFormatStrategy
	 */
	public static void initPrettyLogger(String applicationName) {
		if (!isLoggingEnabled()) {
			return;
		}
		// The application name becomes the tag of the pretty-formatted output.
		com.orhanobut.logger.PrettyFormatStrategy prettyFormatStrategy = PrettyFormatStrategy.newBuilder().tag(applicationName).build();
		Logger.addLogAdapter(new AndroidLogAdapter(prettyFormatStrategy));
	}

	private static boolean isLoggingEnabled(){
		// Compares two fixed literals, so it returns true and the adapter is added on every call.
		return !"prod".equals("release");
	}

	public static void logWithTagDebug(String tag, String msg, Object... args){
		Logger.t(tag).d(msg, args);
	}

	/**
	 * Выводит любое переданное сообщение Логгером.
	 */
	public static void logFormatted(String msg, Object... args) {
		Logger.d(msg, args);
	}

	public static void logWithTagVerbose(String tag, String msg, Object... args){
		Logger.t(tag).v(msg, args);
	}

	public static class ApplicationLogStrategy implements LogStrategy {

		@Override
		public void log(int priority, String tag, String message) {
			// Writes every message under the app package name and ignores the tag it is given.
			Log.println(priority, BaseNabiApplication.getContext().getPackageName(), message);
		}
	}
}
