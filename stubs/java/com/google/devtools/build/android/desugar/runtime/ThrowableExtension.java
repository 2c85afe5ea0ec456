/*
 * Stand-in for the desugar runtime's ThrowableExtension, which build-time desugaring injects and no
 * registry serves: prints a throwable's stack trace.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

	public static void printStackTrace(Throwable throwable) {
		throwable.printStackTrace();
	}
}
