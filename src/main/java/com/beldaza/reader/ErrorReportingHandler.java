/*
 * Wraps the previous default uncaught-exception handler: each crash goes first to
 * StreamUtils.handleException with the application, then on to the prior handler when one existed.
 */
package com.beldaza.reader;

import com.beldaza.reader.core.util.StreamUtils;

class ErrorReportingHandler implements Thread.UncaughtExceptionHandler {

	final BQReaderApplication application;
	final Thread.UncaughtExceptionHandler defaultHandler;

	ErrorReportingHandler(BQReaderApplication application, Thread.UncaughtExceptionHandler defaultHandler) {
		this.application = application;
		this.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		StreamUtils.handleException(ex, application);

		// Without a prior handler, the exception stops here.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
