/*
 * Declares the operations a node accessor supplies, such as key, priority, target, provider and
 * value transforms. Default holder methods return shared constants unless overridden, and a static
 * helper decodes character strings.
 */
package com.wf.dependency;

public abstract class NodeAccessor {

	public abstract Object transformOut(Object value);

	public abstract Object getKey();

	public abstract boolean isResolved();

	public abstract DependencyProvider getProvider();

	public abstract NodeSet getNodeSet();

	public abstract Object transformIn(Object value);

	public abstract DependencyTarget getTarget();

	public abstract Object apply(Object value);

	public abstract int getPriority();

	public abstract Object resolve(Object value);

	public NodeHolder getHolder() {
		// Subclasses that don't override this all share the one DEFAULT holder.
		return NodeHolder.DEFAULT;
	}

	public ResolverHolder getEmptyHolder() {
		return ResolverHolder.EMPTY;
	}

	// Decodes a string whose characters are XOR-ed with two alternating keys, starting from the end.
	public static String decodeString(String encoded) {
		int len = encoded.length();
		char[] decoded = new char[len];
		// Characters are taken in pairs from the end, so the last character always uses the first
		// key and output length equals input length.
		for (int i = decoded.length - 1; i >= 0; i--) {
			decoded[i] = (char) (encoded.charAt(i) ^ 0x72);
			if (--i < 0)
				break;
			decoded[i] = (char) (encoded.charAt(i) ^ 0x46);
		}
		return new String(decoded);
	}
}
