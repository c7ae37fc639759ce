/*
 * Unit tests for the XML support: a stack of namespace scopes, a filtered live view over a content
 * list, an indentation stack, a writer that turns content into sink calls, and a SAX reader
 * factory. The tests share no state. They check results as arrays, lists or a string recorded call
 * by call. The helpers list and names flatten iterables and backing lists into values that one
 * assertion can compare, order included.
 */
package com.wf.dependency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jdom2.CDATA;
import org.jdom2.Content;
import org.jdom2.Element;
import org.jdom2.Text;
import org.jdom2.filter.Filters;
import org.jdom2.output.Format;
import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlTreeTest {
    /**
     * Copies any iterable into a list so it can be compared with a List.of value by equals, which
     * checks both the members and their order.
     */
    private static List<Object> list(Iterable<?> items) {
        List<Object> all = new ArrayList<Object>();
        for (Object item : items) {
            all.add(item);
        }
        return all;
    }

    @Test
    public void dependencyListPushesAndPopsNamespaceScope() {
        DependencyNode p = DependencyNode.getNamespace("p", "urn:p");
        DependencyNode q = DependencyNode.getNamespace("q", "urn:q");
        DependencyProvider element = new JdomNodeFactory().createNamespacedElement("a", p);
        element.setNamespacedAttribute("k", "v", q);
        DependencyList scope = new DependencyList();
        // A new scope already holds two entries, NONE then ROOT, before anything is added.
        assertArrayEquals(new Object[] {DependencyNode.NONE, DependencyNode.ROOT}, scope.toArray());

        scope.addDependencies(element);
        // After adding an element in namespace p with an attribute in q, the array becomes [p,
        // NONE, q, ROOT].
        assertArrayEquals(new Object[] {p, DependencyNode.NONE, q, DependencyNode.ROOT}, scope.toArray());
        assertEquals(list(scope.dependencies()), List.of(p, q));
        // dependents yields the added namespaces in the reverse order of dependencies.
        assertEquals(list(scope.dependents()), List.of(q, p));
        assertTrue(scope.contains(q));

        // Binding prefix q to another URI in a newer scope hides the earlier q, and pop brings it
        // back.
        scope.addDependent(new DependencyEdge("k", "w", DependencyNode.getNamespace("q", "urn:r")));
        assertFalse(scope.contains(q));
        scope.pop();
        assertTrue(scope.contains(q));
        // This second pop drops the element's own scope, so p and q leave with it.
        scope.pop();

        // a new default namespace hides the empty one while it is in scope
        DependencyNode d = DependencyNode.getDefaultNamespace("urn:d");
        scope.addDependencies(new DependencyProvider("e", d));
        assertSame(d, scope.iterator().next());
        assertFalse(scope.contains(DependencyNode.NONE));
        scope.pop();
        assertTrue(scope.contains(DependencyNode.NONE));
        // Once every pushed scope is gone, only the two base entries remain.
        assertFalse(scope.contains(q));
        assertEquals(list(scope.dependencies()), List.of(DependencyNode.NONE, DependencyNode.ROOT));
        // Popping the base scope is refused with IllegalStateException instead of emptying the
        // list.
        try {
            scope.pop();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("", expected.getMessage());
        }
    }

    /**
     * Lists the backing in order, giving element names and the text values of other content, each
     * followed by a space, which is why the expected strings end in a space.
     */
    private static String names(ListBacking backing) {
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < backing.size(); i++) {
            Content c = backing.get(i).content;
            order.append(c instanceof Element ? ((Element) c).getName() : c.getValue()).append(' ');
        }
        return order.toString();
    }

    private static ListElement element(String name) {
        return new ListElement(new Element(name));
    }

    @Test
    public void sortedItemListKeepsOnlyItsKindOfContent() {
        ListBacking backing = new ListBacking();
        backing.insert(0, new ListElement(new Text("t1")));
        backing.insert(1, element("c"));
        backing.insert(2, new ListElement(new Text("t2")));
        backing.insert(3, element("a"));
        // The view shows only elements: from t1, c, t2, a it holds c and a, and its index 1 maps
        // to backing index 3.
        SortedItemList elements = new SortedItemList(backing, new ElementConverter(Filters.element()));
        assertEquals(2, elements.size());
        assertSame(backing.get(3), elements.get(1));
        // Content of another kind throws XmlException and leaves the backing at its four entries.
        try {
            elements.add(0, new ListElement(new Text("t3")));
            fail();
        } catch (XmlException expected) {
            assertEquals(4, backing.size());
        }
        // Inserting at view index 1 puts b just before a, the view's entry at that index, so b
        // lands after t2 in the backing.
        elements.add(1, element("b"));
        assertEquals("t1 c t2 b a ", names(backing));
        try {
            elements.addAll(0, List.of(element("e"), new ListElement(new CDATA("x"))));
            fail();
        } catch (XmlException expected) {
            // the elements added before the failure are taken out again
            assertEquals("t1 c t2 b a ", names(backing));
            assertEquals(3, elements.size());
        }

        // Sorting reorders only the element slots: a, b and c fill the places that c, b and a
        // held, and t1 and t2 stay where they are.
        elements.sort(Comparator.comparing((Object e) -> ((Element) ((ListElement) e).content).getName()));
        assertEquals("t1 a t2 b c ", names(backing));
        // Removing through the iterator takes its first element, a, out of the backing too.
        Iterator<?> it = elements.iterator();
        it.next();
        it.remove();
        assertEquals("t1 t2 b c ", names(backing));
        assertEquals(2, elements.size());
    }

    @Test
    public void indenterStacksPrefixesPerLevel() {
        Indenter indenter = new Indenter(new Config(Format.getPrettyFormat()));
        // The pretty format gives kind TRIM and a base prefix that is its CRLF line separator.
        assertEquals(Kind.TRIM, indenter.getKind());
        assertEquals("\r\n", indenter.getFullPrefix());
        for (int i = 0; i < 20; i++) {
            indenter.push();
        }
        // Each push adds one two-space indent to the prefix, and the suffix is one level
        // shallower: 19 indents after 20 pushes.
        assertEquals("\r\n" + "  ".repeat(20), indenter.getFullPrefix());
        assertEquals("\r\n" + "  ".repeat(19), indenter.getFullSuffix());
        indenter.setKind(Kind.NONE);
        assertNull(indenter.getFullPrefix());
        // After pop the prefix is back at 19 levels, so the NONE kind set above did not outlast
        // its level.
        indenter.pop();
        assertEquals("\r\n" + "  ".repeat(19), indenter.getFullPrefix());
    }

    @Test
    public void whitespaceEventWriterJoinsTextRuns() {
        Element tree = new Element("p");
        tree.addContent(new Text("a ")).addContent(new Element("b")).addContent(new Text("  "))
                .addContent(new CDATA("c")).addContent(new Text(" d"));
        List<ListElement> events = new ArrayList<ListElement>();
        for (Content c : tree.getContent()) {
            events.add(new ListElement(c));
        }
        StringBuilder out = new StringBuilder();
        // Records each call as a tag and bracketed text: the first letter of the style's name for
        // write, R for writeRaw, and E with the element's name for writeEvent.
        EventSink sink = new EventSink() {
            public void write(NewLineStyle style, String text) {
                out.append(style.name().charAt(0)).append('[').append(text).append(']');
            }

            public void writeRaw(NewLineStyle style, String text) {
                out.append("R[").append(text).append(']');
            }

            public void writeEvent(ListElement event) {
                out.append("E[").append(((Element) event.content).getName()).append(']');
            }
        };
        // In the expected output the CDATA goes out raw, an S call sits between neighbours, and
        // the whitespace-only text between b and c gives no C call of its own.
        new WhitespaceEventWriter(events, new Indenter(new Config(Format.getRawFormat())), true)
                .writeNodes(sink, 0, events.size());
        // the hidden separator is written as it is: empty
        assertEquals("C[a ]S[]E[b]S[]R[c]S[]C[ d]", out.toString());
    }

    @Test
    public void saxReaderFactoryReadsWithNamespaces() throws Exception {
        // Names the JDK's internal SAX parser factory class and asks for a reader that does not
        // validate.
        SaxReaderFactory factory = new SaxReaderFactory(
                "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl", null, false);
        assertFalse(factory.isValidating());
        XMLReader reader = factory.createReader();
        List<String> seen = new ArrayList<String>();
        reader.setContentHandler(new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                seen.add(uri + " " + localName);
            }
        });
        reader.parse(new InputSource(new StringReader("<x:a xmlns:x='urn:x'><b/></x:a>")));
        // The reader is namespace aware: the prefixed root reports its URI urn:x and local name a,
        // and b, in no namespace, has nothing before its space.
        assertEquals(List.of("urn:x a", " b"), seen);
    }
}
