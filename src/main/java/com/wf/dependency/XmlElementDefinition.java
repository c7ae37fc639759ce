/*
 * Describes one schema element: a name qualified once from the schema set, root type and tag name,
 * plus one ChildDefinition per child of the context it was built from. The constructor rejects a
 * context with no children, then registers the new definition with the registry returned by
 * SchemaSet.lookup. findChild and getChild later read their entries from that registry. bindTo
 * moves a definition onto another context and rebinds each child by position.
 */
package com.wf.dependency;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.DescriptorProtos.EnumOptions;

public final class XmlElementDefinition extends DefinitionBase implements XmlParent {
	private ElementContext parentContext;
	private final String qualifiedName;
	private final SchemaSet schemaSet;
	private final SchemaType rootType;
	private ChildDefinition[] children;
	private final int index;
	private void bindContext(ElementContext context) {
		parentContext = context;
		// Children are rebound by index, so the new context must have a child at every index the
		// original had; the qualified name is not recomputed.
		for(int i = 0; i < children.length; i++) {
			ChildDefinition childDefinition = children[i];
			ChildDefinition.bindChild(childDefinition, context.getChild(i));
		}
	}
	private XmlElementDefinition(ElementContext context, SchemaSet schemaSet, SchemaType rootType, int index) throws SchemaException {
		this.index = index;
		parentContext = context;
		qualifiedName = NameQualifier.qualify(schemaSet, rootType, context.getTagName());
		this.schemaSet = schemaSet;
		this.rootType = rootType;
		// Thrown before any child is built or the definition is registered.
		if(context.getChildCount() == 0) {
			throw new SchemaException(
				this, ResourceStrings.decode(""), null);
		}
		children = new ChildDefinition[context.getChildCount()];
		for(int i = 0; i < context.getChildCount(); i++) {
			ChildDefinition childDefinition = new ChildDefinition(
				context.getChild(i), schemaSet, this, i, null);
			children[i] = childDefinition;
		}
		SchemaSet.lookup(schemaSet).register(this);
	}

	public XmlElementDefinition(ElementContext context, SchemaSet schemaSet, SchemaType rootType, int index, AccessMarker marker) throws SchemaException {
		this(context, schemaSet, rootType, index);
	}

	public static void bindTo(XmlElementDefinition definition, ElementContext context) {
		definition.bindContext(context);
	}
	public SchemaType getRootType() {
		return rootType;
	}

	/**
	 * The key is the qualified name, a dot and the name, e.g. "a.Item" and "id" give "a.Item.id";
	 * null comes back when nothing is registered there or the entry is not a ChildDefinition.
	 */
	public ChildDefinition findChild(String name) {
		DefinitionBase targetEntry = SchemaSet.lookup(schemaSet).lookupName(
			new StringBuilder().
		insert(0, qualifiedName).append('.').append(name).toString());
		return targetEntry != null && targetEntry instanceof ChildDefinition ? (ChildDefinition)targetEntry : null;
	}
	@Override
	public ElementContext getParentContext() {
		return parentContext;
	}
	@Override
	public String getQualifiedName() {
		return qualifiedName;
	}
	@Override
	public String getTagName() {
		// Read from the current context, so it follows bindTo, while getQualifiedName keeps the
		// constructor's value.
		return parentContext.getTagName();
	}
	@Override
	public ChildDefinition getChild(int index) {
		// Looks up the registry's child map by this definition and index, not the children array.
		return (ChildDefinition) ChildRegistry.childMap(SchemaSet.lookup(schemaSet)).get(new ChildKey(this, index));
	}
	/**
	 * A read-only view over the array the constructor filled.
	 */
	public List getChildren() {
		return Collections.
		unmodifiableList(Arrays.asList(children));
	}
	public int getIndex() {
		return index;
	}
	@Override
	public SchemaSet getOwner() {
		return schemaSet;
	}
	public EnumOptions getDescriptor() {
		return parentContext.getDescriptor();
	}
}
