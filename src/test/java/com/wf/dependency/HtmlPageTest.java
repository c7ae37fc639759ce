/*
 * Exercises the dependency package's HTML tooling on one small XHTML page. The page is parsed into
 * a node tree with XmlTool, then used for path selection, conversion to a W3C DOM document and to
 * a JDOM document, doctype rendering, and a run of the command-line entry point in a child JVM.
 * The page is parsed once in the @BeforeClass method and shared by every test, so no test may
 * change it.
 */
package com.wf.dependency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jdom2.output.XMLOutputter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HtmlPageTest {
    /**
     * Holds an entity in text, a raw ampersand in an attribute, a comment and a second p with no
     * closing tag, so the tests can see how each is kept or escaped.
     */
    private static final String PAGE = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" "
            + "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n"
            + "<html lang=en><body><p id=x title='a&b'>1 &lt; 2</p><!-- note --><p>two</body></html>";
    private static XmlTool tool;
    private static Node page;

    /**
     * XmlTool reads from a file with a named charset, so the markup goes to a temporary UTF-8 file
     * that is removed when the JVM exits.
     */
    private static Node read(String html) throws IOException {
        File file = File.createTempFile("page", ".html");
        file.deleteOnExit();
        Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
        return tool.readFile(file, "UTF-8");
    }

    @BeforeClass
    public static void clean() throws Exception {
        tool = new XmlTool();
        page = read(PAGE);
    }

    private static PathNode body() {
        // Takes index 0 without a check, so it throws if the page has no body.
        return (PathNode) page.findChildren("body", false).get(0);
    }

    @Test
    public void pathExpressionSelectsWithItsHiddenTokens() throws Exception {
        // with no delimiters the path is one token: a longer one names an attribute past its first letter
        assertArrayEquals(new Object[] {"en"}, new PathExpression("xlang").select(page));
        assertArrayEquals(new Object[] {"en"}, page.getDecendants("xlang"));
        assertEquals(0, new PathExpression("body").select(page).length);
        // a one-letter path names child tags
        Object[] paragraphs = new PathExpression("p").select(body());
        // Both p elements come back, including the one closed only by the end of body.
        assertEquals(2, paragraphs.length);
        assertEquals("1 &lt; 2", ((PathNode) paragraphs[0]).getValue());
        // A numeric path selects the number itself, not a node.
        assertArrayEquals(new Object[] {12}, new PathExpression("12").select(page));
        try {
            new PathExpression("p").select(null);
            fail();
        } catch (ParseException expected) {
            assertEquals("", expected.getMessage());
        }
    }

    @Test
    public void xmlDocumentBuilderMakesADomDocument() throws Exception {
        // The builder uses the tool's own configuration, so the DOM follows the same tag settings
        // as the parse.
        Document doc = new XmlDocumentBuilder(tool.getConfiguration()).build(page);
        assertEquals("html", doc.getDoctype().getName());
        assertEquals("-//W3C//DTD XHTML 1.0 Strict//EN", doc.getDoctype().getPublicId());
        Element p = (Element) doc.getElementsByTagName("p").item(0);
        // The raw ampersand was stored escaped, so the attribute holds the escaped text; the
        // entity in the paragraph also stays as literal characters.
        assertEquals("a&amp;b", p.getAttribute("title"));
        assertEquals("1 &lt; 2", p.getTextContent());
        // The comment becomes the first p's next sibling, with its spaces kept.
        assertEquals(" note ", p.getNextSibling().getNodeValue());
        assertEquals("two", doc.getElementsByTagName("p").item(1).getTextContent());
        // CDATA outside a raw-text element is kept as text (with their names hidden, none is one)
        doc = new XmlDocumentBuilder(tool.getConfiguration()).build(read("<script>one<![CDATA[two]]></script>"));
        assertEquals("onetwo", doc.getElementsByTagName("script").item(0).getTextContent());
    }

    @Test
    public void elementTreeBuilderMakesAJdomDocument() {
        org.jdom2.Document doc = new ElementTreeBuilder(tool.getConfiguration()).build(page);
        // XMLOutputter escapes the ampersands of the already-escaped text a second time, and an
        // empty head appears even though the page has none.
        assertEquals("<html lang=\"en\"><head /><body><p id=\"x\" title=\"a&amp;amp;b\">1 &amp;lt; 2</p><!-- note -->"
                + "<p>two</p></body></html>", new XMLOutputter().outputString(doc.getRootElement()));
    }

    @Test
    public void markupNodeRendersWithItsHiddenStrings() throws Exception {
        MarkupNode doctype = page.getDocType();
        // A doctype with a name, a public id and a system id reports STATE_NONE; writeTo accepts
        // null as its first argument and still writes to out.
        assertEquals(MarkupNode.STATE_NONE, doctype.getStatusCode());
        StringWriter out = new StringWriter();
        doctype.writeTo(null, out);
        assertEquals("htmlPUBLIC-//W3C//DTD XHTML 1.0 Strict//ENhttp://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\n",
                out.toString());
        // An empty name with null ids reports STATE_60, is flagged and renders as an empty string.
        MarkupNode html5 = new MarkupNode("", null, null, null);
        assertEquals(MarkupNode.STATE_60, html5.getStatusCode());
        assertTrue(html5.isFlagged());
        assertEquals("", html5.render());
        assertEquals(MarkupNode.STATE_61, new MarkupNode("x", "", "", "").getStatusCode());
        // The lower-case keyword is rendered upper-case, and the < in the id comes out as a space.
        assertEquals("xSYSTEMa b", new MarkupNode("x", "system", "a<b", "").render());
    }

    private static String[] run(File dir, String... args) throws IOException, InterruptedException {
        // Four leading slots for the java binary, -cp, the class path and the main class, followed
        // by the arguments.
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = XmlToolMain.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        // The child inherits this JVM's class path and runs in dir, so relative file names resolve
        // there; the exit code, stdout and stderr come back as strings.
        Process process = new ProcessBuilder(command).directory(dir).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        return new String[] {String.valueOf(process.waitFor()), out, err};
    }

    @Test
    public void xmlToolMainRunsWithItsHiddenOptionNames() throws Exception {
        Path dir = Files.createTempDirectory("xmltool");
        Files.write(dir.resolve("in.html"), PAGE.getBytes(StandardCharsets.UTF_8));
        // every option name is hidden, so each option takes the value of the first name=value argument:
        // the source is also read as the tag configuration and as the input charset
        Files.write(dir.resolve("file:in.html"), "<tags/>".getBytes(StandardCharsets.UTF_8));
        // The file named file:in.html lets the source also resolve as a file when it is taken as
        // the tag configuration. The run then fails on the charset, with exit code 1 and nothing
        // on stdout.
        String[] run = run(dir.toFile(), "src=file:in.html");
        assertEquals("", run[1]);
        assertTrue(run[2], run[2].contains("java.io.UnsupportedEncodingException: file:in.html"));
        assertEquals("1", run[0]);
        // with no name=value argument there is no source: the usage lines are printed, all hidden
        run = run(dir.toFile());
        assertEquals("1", run[0]);
        // 27 newlines, one for each usage line.
        assertEquals("\n".repeat(27), run[2]);
        // The files go first, because File.delete does not remove a directory that still has
        // entries.
        for (File f : dir.toFile().listFiles()) {
            f.delete();
        }
        dir.toFile().delete();
    }
}
