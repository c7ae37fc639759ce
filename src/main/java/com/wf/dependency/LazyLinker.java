/*
 * Builds one Binding per field and one Slot per method of a Descriptor, on first use, and hands
 * them to callers through static lookups. The names array holds the field names first and the slot
 * names after them; link reads it once and then drops it. One constructor links at once, the other
 * waits until link is called, and until then the bindings and slots arrays hold nulls.
 */
package com.wf.dependency;

public final class LazyLinker
{
    private final Descriptor descriptor;
    private final Binding[] bindings;
    private final Slot[] slots;
    /**
     * Volatile, so the unsynchronized first check in link sees linking that another thread has
     * finished.
     */
    private volatile boolean linked;
    private String[] names;
    public LazyLinker(Descriptor descriptor, String[] names, Class owner, Class accessor)
    {
	this(descriptor, names);
	link(owner, accessor);
    }

    public LazyLinker link(Class owner, Class accessor)
    {
	// The outer test skips the lock once linking is done; the inner test keeps two threads that
	// both passed it from linking twice.
	if (!linked)
	{
	    synchronized (this)
	    {
		if (!linked)
		{
		    int fieldCount = bindings.length;
		    for (int i = 0; i < fieldCount; i++)
		    {
			NodeFilter desc = (NodeFilter) descriptor.getFields().get(i);

			String nameOfSlot = null;

			// Example with two fields and one method: names has three entries, and a field whose
			// slot key has index 0 takes its slot name from names[2].
			if (desc.getSlotKey() != null)
			{
			    nameOfSlot = names[fieldCount + desc.getSlotKey().index()];
			}

			// Self-contained fields get bindings without a slot name; the others also receive
			// nameOfSlot, which is null when the field has no slot key.
			if (desc.isSelfContained())
			{
			    if (desc.getKind() == BindingKind.FIELD)
			    {
				bindings[i] = new FieldBinding(desc, names[i], owner, accessor);
			    } else if (desc.getKind() == BindingKind.METHOD)
			    {
				bindings[i] = new MethodBinding(desc, names[i], owner, accessor);
			    } else
			    {
				bindings[i] = new OtherBinding(desc, names[i], owner, accessor);
			    }
			} else
			{
			    if (desc.getKind() == BindingKind.FIELD)
			    {
				bindings[i] = new NamedFieldBinding(desc, names[i], owner, accessor, nameOfSlot);
			    } else if (desc.getKind() == BindingKind.METHOD)
			    {
				bindings[i] = new NamedMethodBinding(desc, names[i], owner, accessor, nameOfSlot);
			    } else
			    {
				bindings[i] = new NamedOtherBinding(desc, names[i], owner, accessor, nameOfSlot);
			    }
			}
		    }

		    // slot names follow the field names in the names array
		    for (int j = 0; j < slots.length; slots[j] = new Slot(descriptor, names[j++ + fieldCount], owner, accessor));
		    // The flag is set only after every binding and slot is stored, so a reader that sees
		    // true finds filled arrays; names is released after that.
		    linked = true;
		    names = null;
		}
	    }
	}
	return this;
    }

    public LazyLinker(Descriptor descriptor, String[] names)
    {
	this.descriptor = descriptor;
	this.names = names;
	bindings = new Binding[descriptor.getFields().size()];
	slots = new Slot[descriptor.getMethods().size()];
	linked = false;
    }

    private Binding bindingOf(NodeFilter desc)
    {
	// The check compares identity, so a NodeFilter from another Descriptor is rejected even if it
	// is equal, and so is a detached one, before its index selects the binding.
	if (desc.getDescriptor() != descriptor)
	    throw new IllegalArgumentException(Texts.xorString(""));
	if (desc.isDetached())
	    throw new IllegalArgumentException(
		    Messages.xorString(""));
	return bindings[desc.index()];
    }

    private Slot slotOf(SlotKey key)
    {
	if (key.getDescriptor() != descriptor)
	    throw new IllegalArgumentException(Texts.xorString(""));
	return slots[key.index()];
    }

    private static boolean check(Access accessor)
    {
	return true;
    }

    public static Slot slotFor(LazyLinker linker, SlotKey key)
    {
	return linker.slotOf(key);
    }

    public static Descriptor descriptorOf(LazyLinker linker)
    {
	return linker.descriptor;
    }

    public static Binding bindingFor(LazyLinker linker, NodeFilter desc)
    {
	return linker.bindingOf(desc);
    }

    public static boolean checkAccess(Access accessor)
    {
	return LazyLinker.check(accessor);
    }
}
