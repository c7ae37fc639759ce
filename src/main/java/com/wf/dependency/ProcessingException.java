package com.wf.dependency;

public class ProcessingException extends Exception {

	private static final long serialVersionUID = 200L;

	public ProcessingException() {
		super(decodeString(""));
	}

	public ProcessingException(String s, Throwable throwable) {
		super(s, throwable);
	}

	public ProcessingException(String s) {
		super(s);
	}

	// Decodes a string whose characters are XOR-ed with two alternating keys, starting from the end.
	public static String decodeString(String encoded) {
		int len = encoded.length();
		char[] decoded = new char[len];
		for (int i = decoded.length - 1; i >= 0; i--) {
			decoded[i] = (char) (encoded.charAt(i) ^ 0x6F);
			if (--i < 0)
				break;
			decoded[i] = (char) (encoded.charAt(i) ^ 0x58);
		}
		return new String(decoded);
	}
}
