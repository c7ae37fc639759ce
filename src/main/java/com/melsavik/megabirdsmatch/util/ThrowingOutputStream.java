/*
 * Output stream whose single-byte write always throws AssertionError.
 */
package com.melsavik.megabirdsmatch.util;

import java.io.OutputStream;

class ThrowingOutputStream extends OutputStream {
	@Override
	public void write(int oneByte) {
		throw new AssertionError();
	}
}
