/*
 * Turns a PathNode tree into a W3C DOM Document. build makes the root element, through a
 * DocumentType when the spec has one, and passes it with the spec's children to appendNodes.
 * appendNodes walks the children recursively, turning comments, CDATA, text and elements into DOM
 * nodes and splicing nested lists into the same parent. The escapeXml flag and the shared
 * ParserSettings decide whether text and attribute values go through NamespaceUtil.escape and
 * whether raw-text elements get CDATA sections.
 */
package com.wf.dependency;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public final class XmlDocumentBuilder {
	public boolean escapeXml = true;
	public ParserSettings options;
	
	public Document build(PathNode spec) throws ParserConfigurationException {
		// A new factory and builder are made on every call, so the instance keeps no parser state
		// between documents.
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().
		newDocumentBuilder();
		DOMImplementation domImplementation = builder.getDOMImplementation();
		Document ret;
		if(spec.getDocType() != null) {
			String name = spec.getDocType().getName();
			DocumentType dt = domImplementation.createDocumentType(name, spec.getDocType().
			getPrefix(), spec.getDocType().getSuffix());
			// The doctype has already been created with the spec's own name; only the root name
			// passed to createDocument can be replaced here.
			if(name.equals(ArgNameTable.decode(""))) {
				name = StringDecoderA.decode("");
			}
			// createDocument makes the root element itself, so both branches leave a document
			// element for the appendNodes call below.
			ret = domImplementation.createDocument(spec.getNamespaceUri(""), name, dt);
		}
		else {
			ret = builder.newDocument();
			ret.appendChild(ret.createElement(spec.getTagName()));
		}
		appendNodes(ret, ret.getDocumentElement(), spec.getChildren());
		return ret;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void appendNodes(Document document, Element parent, List children) {
		if(children != null) {
			List<XmlNode> nodes = children;
			// Children are handled in list order; an entry that matches none of the branches is
			// skipped without error.
			for(XmlNode xmlNode : nodes) {
				if(xmlNode instanceof XmlComment) {
					parent.appendChild(document.createComment(((XmlComment)xmlNode).
					getText()));					
				}
				else if(xmlNode instanceof XmlCData && isRawTextElement(parent)) {
					parent.appendChild(document.createCDATASection(cdataValue(((XmlCData)xmlNode))));
				}
				else if(xmlNode instanceof XmlText) {
					String text = ((XmlText)xmlNode).getText();
					// shouldUseCdata requires the parent to have no children yet, so two XmlText
					// entries under an empty raw-text element give one CDATA section followed by
					// one text node.
					boolean cdataSection = shouldUseCdata(parent);
					if(escapeXml && !cdataSection) {
						text = NamespaceUtil.escape(text, options, true);
					}
					parent.appendChild(cdataSection ? document.createCDATASection(text) : 
					document.createTextNode(text));
				}
				else if(xmlNode instanceof PathNode) {
					PathNode xmlElement = (PathNode)xmlNode;
					Element el = document.createElement(xmlElement.getTagName());
					Set<Map.Entry> set = (Set<Map.Entry>) xmlElement.getAttributes().entrySet();
					for(Map.Entry attribute : set) {
						String key = (String)attribute.getKey();
						String value = (String)attribute.getValue();
						if(escapeXml) {
							value = NamespaceUtil.escape(value, options, true);
						}
						el.setAttribute(key, value);
						if(key.equalsIgnoreCase("")) {
							el.setIdAttribute(key, true);
						}
					}
					// The subtree is filled before the element is attached, so shouldUseCdata on
					// it sees only its own earlier children.
					appendNodes(document, el, xmlElement.getChildren());
					parent.appendChild(el);
				}
				else if(xmlNode instanceof List) {
					// A nested list adds its items straight to the current parent, with no wrapper
					// element.
					appendNodes(document, parent, ((List)xmlNode));
				}
			}
		}
	}
	public XmlDocumentBuilder(ParserSettings options, boolean escapeXml) {
		this.options = options;
		this.escapeXml = escapeXml;
	}
	public boolean isRawTextElement(Element element) {
		String nodeName = element.getNodeName();
		return ArgNameTable.decode("").equalsIgnoreCase(nodeName) || StringDecoderA.decode("").equalsIgnoreCase(nodeName);
	}
	public XmlDocumentBuilder(ParserSettings options) {
		this(options, true);
	}
	public String cdataValue(XmlCData node) {
		return node.getText();
	}
	public boolean shouldUseCdata(Element element) {
		return options.isCdataAllowed() && isRawTextElement(element) && !element.hasChildNodes();
	}

}
