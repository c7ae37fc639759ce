/*
 * Reports errors as IllegalArgumentException messages. Every constructor except the plain-string
 * one builds its message in the same order: a decoded fragment, then the text that identifies the
 * offending item (path, tag name, key, name or DocType string). Next come another fragment, the
 * provider's name when a provider is given, and finally the caller's message.
 * InstanceFactory.decode and TextCodecAlt2.decode supply the fragments in alternating turns.
 */
package com.wf.dependency;

import org.jdom2.DocType;

public final class XmlException extends IllegalArgumentException {
	private static final long defaultLimit = 200L;
	public XmlException(DependencyProvider provider, NodeInfo node, String message) {
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(node.getPath()).
		append(TextCodecAlt2.decode("")).
		append(provider.getName()).
		append(InstanceFactory.decode("")).
		append(message).
		toString());
	}
	public XmlException(ElementInfo source, String message) {
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(source.getPath()).
		append(TextCodecAlt2.decode("")).
		append(message).
		toString());
	}
	/**
	 * This one starts with the TextCodecAlt2 fragment, unlike the path-based constructor above,
	 * which starts with InstanceFactory.
	 */
	public XmlException(DependencyProvider provider, ElementInfo node, String message) {
		super(new StringBuilder().insert(0, TextCodecAlt2.decode("")).
		append(node.getPath()).
		append(InstanceFactory.decode("")).
		append(provider.getName()).
		append(TextCodecAlt2.decode("")).
		append(message).
		toString());
	}
	public XmlException(DependencyProvider provider, XmlTagInfo node, String message) {
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(node.getTagName()).
		append(TextCodecAlt2.decode("")).
		append(provider.getName()).
		append(InstanceFactory.decode("")).
		append(message).
		toString());
	}
	public XmlException(DependencyProvider provider, AttrInfo node, String message) {
		super(new StringBuilder().insert(0, TextCodecAlt2.decode("")).
		append(node.getKey()).
		append(InstanceFactory.decode("")).
		append(provider.getName()).
		append(TextCodecAlt2.decode("")).
		append(message).toString());
	}
	public XmlException(DependencyProvider provider, DependencyProvider node, String message) {
		super(new StringBuilder().insert(0, TextCodecAlt2.decode("")).
		append(node.getName()).
		append(InstanceFactory.decode("")).
		append(provider.getName()).
		append(TextCodecAlt2.decode("")).
		append(message).
		toString());
	}
	/**
	 * With no node given, the provider's name takes the place of the location.
	 */
	public XmlException(DependencyProvider provider, String message) {
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(provider.getName()).
		append(TextCodecAlt2.decode("")).
		append(message).
		toString());
	}

	/**
	 * The message is used unchanged, with no location prefix.
	 */
	public XmlException(String message) {
		super(message);
	}
	public XmlException(DependencyProvider provider, DependencyEdge node, String message) {
		super(new StringBuilder().insert(0, TextCodecAlt2.decode("")).
		append(node.getName()).
		append(InstanceFactory.decode("")).
		append(provider.getName()).
		append(TextCodecAlt2.decode("")).
		append(message).
		toString());
	}
	public XmlException(DependencyProvider provider, ParsedName node, String message) {
		// The prefix segment is added only for a non-empty prefix, so an unprefixed name goes
		// straight on to its local name.
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(!node.getPrefix().equals("") ? new StringBuilder().
		insert(0, TextCodecAlt2.decode("")).append(node.getPrefix()).append("").
		toString() : "").
		append(InstanceFactory.decode("")).
		append(node.getLocalName()).
		append(TextCodecAlt2.decode("")).
		append(provider.getName()).
		append(InstanceFactory.decode("")).
		append(message).
		toString());
	}
	/**
	 * The location text comes from the jdom2 DocType's toString.
	 */
	public XmlException(DocType source, String message) {
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(source.toString()).
		append(TextCodecAlt2.decode("")).
		append(message).
		toString());
	}
	public XmlException(AttrInfo source, String message) {
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(source.getKey()).
		append(TextCodecAlt2.decode("")).
		append(message).
		toString());
	}
	public XmlException(DependencyProvider provider, MemberInfo node, String message) {
		super(new StringBuilder().insert(0, InstanceFactory.decode("")).
		append(node.getPath()).
		append(TextCodecAlt2.decode("")).
		append(provider.getName()).
		append(InstanceFactory.decode("")).
		append(message).
		toString());
	}
	/**
	 * The output is as long as the input, and each character depends only on itself and its
	 * distance from the end. For a three-character input, indexes 2 and 0 are XOR-ed with 0x16 and
	 * index 1 with 0x62; 'A' (0x41) at the last index becomes 0x57, 'W'. Running the method twice
	 * gives back the input, since XOR with the same key cancels out.
	 */
	public static String decode(String text) {
		int length = text.length();
		char[] cs = new char[length];
		// walks from the end, XOR-ing characters with two alternating keys
		while(--length >= 0) {
			char c = text.charAt(length);
			cs[length] = (char) (c ^ 0x16);
			// Exits once an odd-length input is used up, so index 0 gets 0x16 for odd lengths and
			// 0x62 for even ones.
			if(--length < 0) break;
			c = text.charAt(length);
			cs[length] = (char) (c ^ 0x62);
		}
		return new String(cs);
	}
}
