package com.melsavik.megabirdsmatch.util;

import java.io.PrintStream;
import java.util.Formatter;
import java.util.Locale;

/**
 * PrintStream base that gathers text in a buffer and hands it out one line at a time through
 * writeLine.
 */
abstract class LinePrintStream extends PrintStream {
	private final StringBuilder buffer = new StringBuilder();
	private final Formatter formatter = new Formatter(buffer, null);

	protected LinePrintStream() {
		// The sink throws if reached, so any write that gets past these overrides shows up at
		// once.
		super(new ThrowingOutputStream());
	}

	protected abstract void writeLine(String line);

	@Override
	public boolean checkError() {
		return false;
	}

	@Override
	protected void setError() {
		// cannot set error
	}

	@Override
	public void close() {
		// buffer cannot be closed
	}

	/**
	 * Emits each complete line without its newline. Without flushPartialLine the trailing fragment
	 * stays buffered; with it the fragment is emitted as well and the buffer is emptied. Example:
	 * "a\nb" writes "a", then "b" only on a full flush.
	 */
	private void flushLines(boolean flushPartialLine) {
		final int length = buffer.length();

		int start = 0;
		int end;
		while (start < length
				&& (end = buffer.indexOf("\n", start)) != -1) {
			writeLine(buffer.substring(start, end));
			start = end + 1;
		}

		if (!flushPartialLine) {
			buffer.delete(0, start);
		} else {
			if (start < length) {
				writeLine(buffer.substring(start));
			}
			buffer.setLength(0);
		}
	}

	@Override
	public void flush() {
		flushLines(true);
	}

	@Override
	public PrintStream append(char c) {
		print(c);
		return this;
	}

	@Override
	public void write(int oneByte) {
		// cannot write bytes
	}

	@Override
	public void write(byte buffer[]) {
		// cannot write bytes
	}

	@Override
	public void write(byte buffer[], int offset, int length) {
		// cannot write bytes
	}

	@Override
	public void print(char ch) {
		// cannot print characters
	}

	@Override
	public void print(char[] charArray) {
		// cannot print characters
	}

	@Override
	public void print(double d) {
		// cannot print characters
	}

	@Override
	public void print(float f) {
		// cannot print characters
	}

	@Override
	public void print(int i) {
		// cannot print characters
	}

	@Override
	public void print(long l) {
		// cannot print characters

	}

	@Override
	public void print(Object obj) {
		// cannot print Objects
	}

	@Override
	public void print(String string) {
		// cannot print Strings
	}

	@Override
	public void print(boolean b) {
		// cannot print booleans
	}

	@Override
	public void println() {
		// cannot print new line
	}

	@Override
	public void println(char c) {
		// cannot print chars
	}

	@Override
	public void println(double d) {
		// cannot print chars
	}

	@Override
	public void println(float f) {
		// cannot print chars
	}

	@Override
	public void println(int i) {
		// cannot print chars
	}

	@Override
	public void println(long l) {
		// cannot print chars
	}

	@Override
	public void println(Object o) {
		// cannot print chars
	}

	@Override
	public void println(String string) {
		// cannot print chars
	}

	@Override
	public void println(boolean b) {
		// cannot print chars
	}

	@Override
	public void println(char[] charArray) {
		// cannot println chars
	}

	@Override
	public PrintStream format(Locale l, String format, Object[] args) {
		// cannot format
		return this;
	}

	@Override
	public PrintStream format(String format, Object[] args) {
		return format(Locale.getDefault(), format, args);
	}

	@Override
	public PrintStream printf(Locale l, String format, Object[] args) {
		return format(l, format, args);
	}

	@Override
	public PrintStream printf(String format, Object[] args) {
		return format(format, args);
	}

	@Override
	public PrintStream append(CharSequence csq) {
		// append is a no-op

		return this;
	}

	@Override
	public PrintStream append(CharSequence csq, int start, int end) {
		// append is a no-op

		return this;
	}
}
