/*
 * Tests byte-sequence, descriptor-linking and schema classes of the dependency package, using
 * descriptors built at run time with the protobuf descriptor builders. LiteralByteString is
 * checked for slicing, equality across slices, copying, streaming, iteration and UTF-8 validation.
 * messageType() builds a file with one message; the LazyLinker and XmlElementDefinition tests wrap
 * it with Descriptor.of and SchemaSet. The last test checks that LazyInstanceResolver fails with a
 * NoSuchFieldException as the cause.
 */
package com.wf.dependency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.OneofDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.FileDescriptor;

public class ProtobufTest {
    @Test
    public void literalByteStringSlicesAndCompares() throws Exception {
        // The bytes are x, a, b, c, y; substring(1, 4) keeps indices 1 to 3, which are abc.
        LiteralByteString all = new LiteralByteString("xabcy".getBytes(StandardCharsets.UTF_8));
        AbstractByteSequence slice = all.substring(1, 4);
        LiteralByteString abc = new LiteralByteString("abc".getBytes(StandardCharsets.UTF_8));
        assertEquals(3, slice.size());
        assertEquals('b', slice.byteAt(1));
        // Equality holds by content in both directions and the hash codes agree, so a slice and a
        // new string with the same bytes can stand for each other as keys.
        assertEquals(abc, slice);
        assertEquals(slice, abc);
        assertEquals(abc.hashCode(), slice.hashCode());
        // substring(0, 3) is xab, which differs from abc.
        assertFalse(all.substring(0, 3).equals(abc));
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), slice.toByteArray());
        // A slice of a slice counts from the slice's own start: indices 1 to 3 of abc give bc.
        assertEquals("bc", slice.substring(1, 3).toString("UTF-8"));
        // An empty range returns the shared EMPTY instance, not a new object.
        assertSame(AbstractByteSequence.EMPTY, slice.substring(2, 2));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        slice.writeTo(out);
        assertEquals("abc", out.toString("UTF-8"));
        StringBuilder walked = new StringBuilder();
        for (byte b : slice) {
            walked.append((char) b);
        }
        assertEquals("abc", walked.toString());
        // The coded input made from the slice reads its three bytes, and index 2 of them is c.
        assertEquals('c', slice.newCodedInput().input.readRawBytes(3)[2]);
        try {
            // Index 3 is past the slice's size of 3; an ArrayIndexOutOfBoundsException is expected
            // even though the backing array has a byte there.
            slice.byteAt(3);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void literalByteStringChecksUtf8AcrossPieces() {
        // a takes one byte and the euro sign three, four bytes in all.
        byte[] euro = "a\u20ac".getBytes(StandardCharsets.UTF_8);
        LiteralByteString text = new LiteralByteString(euro);
        assertTrue(text.isValidUtf8());
        // Checking only bytes 0 and 1 stops inside the three-byte sequence, so the state it
        // returns is neither 0 nor -1 and carries the unfinished sequence into the next call.
        int state = text.partialIsValidUtf8(0, 0, 2);
        assertTrue(state != 0 && state != -1);
        // Continuing from that state over bytes 2 and 3 completes the sequence, so the result is
        // 0.
        assertEquals(0, text.partialIsValidUtf8(state, 2, 2));
        // overlong form, a surrogate, a lone continuation byte
        for (int[] bad : new int[][] {{0xC0, 0x80}, {0xED, 0xA0, 0x80}, {0x80}}) {
            byte[] bytes = new byte[bad.length];
            for (int i = 0; i < bad.length; i++) {
                // Values above 0x7F need the cast because Java bytes are signed.
                bytes[i] = (byte) bad[i];
            }
            assertFalse(new LiteralByteString(bytes).isValidUtf8());
        }
    }

    private static Descriptors.Descriptor messageType(String name) throws Exception {
        // Each field starts from a clone of this optional template, so the three fields do not
        // share builder state.
        FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
        // kids is a repeated field of the message's own type, count is an int32, and label is a
        // string and the only member of oneof pick (index 0).
        DescriptorProto type = DescriptorProto.newBuilder().setName(name)
                .addField(field.clone().setName("kids").setNumber(1).setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)
                        .setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(name))
                .addField(field.clone().setName("count").setNumber(2).setType(FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field.clone().setName("label").setNumber(3).setType(FieldDescriptorProto.Type.TYPE_STRING)
                        .setOneofIndex(0))
                .addOneofDecl(OneofDescriptorProto.newBuilder().setName("pick")).build();
        FileDescriptorProto file = FileDescriptorProto.newBuilder().setName(name + ".proto").setPackage("pkg").addMessageType(type).build();
        // Built with no dependencies; kids' type name refers to the message in this same file.
        return FileDescriptor.buildFrom(file, new FileDescriptor[0]).findMessageTypeByName(name);
    }

    @Test
    public void lazyLinkerBindsEachFieldAndOneof() throws Exception {
        // Fields 0, 1 and 2 are kids, count and label, in declaration order.
        Descriptor type = Descriptor.of(messageType("Node"));
        // One name for each field, then one for the oneof, in the same order as the descriptor.
        LazyLinker linker = new LazyLinker(type, new String[] {"Kids", "Count", "Label", "Pick"}, Object.class, Object.class);
        assertSame(type, LazyLinker.descriptorOf(linker));
        NodeFilter kids = (NodeFilter) type.getFields().get(0);
        NodeFilter label = (NodeFilter) type.getFields().get(2);
        Binding binding = LazyLinker.bindingFor(linker, kids);
        assertTrue(binding instanceof FieldBinding);
        assertEquals("Kids", binding.name);
        // count is in no oneof, so its binding has no slotName, while label's binding carries the
        // oneof's name, Pick.
        assertTrue(LazyLinker.bindingFor(linker, (NodeFilter) type.getFields().get(1)) instanceof NamedOtherBinding);
        assertNull(LazyLinker.bindingFor(linker, (NodeFilter) type.getFields().get(1)).slotName);
        assertEquals("Pick", LazyLinker.bindingFor(linker, label).slotName);
        // The oneof's slot can also be found through the field's slot key.
        assertEquals("Pick", LazyLinker.slotFor(linker, label.getSlotKey()).name);
        // a field of another type is not this linker's
        NodeFilter other = (NodeFilter) Descriptor.of(messageType("Other")).getFields().get(0);
        try {
            LazyLinker.bindingFor(linker, other);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("", expected.getMessage());
        }
    }

    private static EnumValueDescriptorProto value(String name, int number) {
        return EnumValueDescriptorProto.newBuilder().setName(name).setNumber(number).build();
    }

    @Test
    public void xmlElementDefinitionFindsItsValues() throws Exception {
        Descriptors.Descriptor node = messageType("Node");
        // Wraps the file of Node, so the qualified names below start with the package pkg.
        SchemaSet file = new SchemaSet(node.getFile());
        EnumDescriptorProto color = EnumDescriptorProto.newBuilder().setName("Color")
                .addValue(value("RED", 0)).addValue(value("GREEN", 1)).addValue(value("LIME", 1)).build();
        // Node is the enum's parent, which gives it the full name pkg.Node.Color.
        XmlElementDefinition definition = new XmlElementDefinition(new ElementContext(color), file, Descriptor.of(node), 0, null);
        assertEquals("pkg.Node.Color", definition.getQualifiedName());
        assertEquals("pkg.Node.Color.LIME", definition.findChild("LIME").getQualifiedName());
        // the first value of a number is the one found by that number
        assertEquals("GREEN", definition.getChild(1).getTagName());
        // No value has the number 2, so the lookup returns null.
        assertNull(definition.getChild(2));
        try {
            // An enum with no values and a null parent is rejected; the exception keeps its
            // definition, named pkg.None at file level.
            new XmlElementDefinition(new ElementContext(EnumDescriptorProto.newBuilder().setName("None").build()), file, null, 1, null);
            fail();
        } catch (SchemaException expected) {
            assertEquals("pkg.None", expected.definition.getQualifiedName());
        }
    }

    @Test
    public void lazyInstanceResolverLooksUpItsHiddenFieldName() {
        try {
            // The lookup runs on this test class, so the resolver must report a RuntimeException
            // whose cause is a NoSuchFieldException.
            new LazyInstanceResolver(getClass(), getClass().getName(), "x").resolveInstance();
            fail();
        } catch (RuntimeException expected) {
            // the name of the static field that holds the file is hidden: no class has a field ""
            assertTrue(expected.getCause() instanceof NoSuchFieldException);
        }
    }
}
