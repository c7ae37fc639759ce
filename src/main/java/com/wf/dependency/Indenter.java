/*
 * Keeps a stack of formatting state for nested output, one entry per depth: the indentation
 * prefix, the line lead, the strings used before an opening and a closing line, a flag, a Kind and
 * a ready marker. The constructor fills depth 0 from a Config. push builds the next depth from its
 * parent, and pop goes back to the parent while keeping the deeper entries cached. setKind,
 * setLead and setPrefix change the current depth and call clearAbove, so deeper levels are rebuilt
 * on their next push.
 */
package com.wf.dependency;

import org.jdom2.internal.ArrayCopy;
import org.jdom2.output.EscapeStrategy;

public final class Indenter
{

    private final boolean multiline;
    private final boolean wrapping;
    private final EscapeStrategy style;
    private final Kind kind;
    private final boolean root;
    private final boolean nullable;
    private final String lead;
    private final String tail;
    private final String indent;
    /**
     * All seven per-depth arrays share this length and grow together in push; the entry at index
     * depth is the current level.
     */
    private int capacity = 16;
    private int depth = 0;
    private String[] prefixes = new String[capacity];
    private String[] leads = new String[capacity];
    private String[] fullPrefixes = new String[capacity];
    private String[] fullSuffixes = new String[capacity];
    private boolean[] flags = new boolean[capacity];
    private Kind[] kinds = new Kind[capacity];
    private boolean[] ready = new boolean[capacity];

    public Indenter(Config root)
    {
	this.indent = root.getIndent();
	this.lead = root.getLead();
	this.tail = root.getTail();
	this.root = root.isRoot();
	this.multiline = root.isMultiline();
	this.wrapping = root.isWrapping();
	this.style = root.getStyle();
	this.kind = root.getKind();
	this.nullable = root.isNullable();

	// A null indent leaves the root prefix null, and push carries that null down so no depth gets
	// indentation; otherwise the root prefix is empty.
	this.prefixes[depth] = root.getIndent() == null ? null : "";
	this.leads[depth] = root.getLead();
	this.fullPrefixes[depth] = prefixes[depth] == null ? null : leads[depth];
	// At the root the closing string equals the opening one, because both are the lead plus the
	// empty prefix.
	this.fullSuffixes[depth] = fullPrefixes[depth];
	this.flags[depth] = root.isFlag();
	this.kinds[depth] = root.getKind();
	this.ready[depth] = true;
    }

    public Kind getKindAt()
    {
	return kinds[depth];
    }

    public boolean isWrapping()
    {
	return wrapping;
    }

    public boolean isReady()
    {
	return ready[depth];
    }

    public void setReady(boolean flag)
    {
	ready[depth] = flag;
    }

    public void setFlag(boolean flag)
    {
	flags[depth] = flag;
    }

    public EscapeStrategy getStyle()
    {
	return style;
    }

    // drops the cached prefixes of deeper levels so they are rebuilt on the next push
    private void clearAbove()
    {
	int i = depth + 1;
	// The loop stops at the first null entry, because push fills depths in order and anything past
	// a null was never built or was already cleared. Only prefixes are reset, since that is the
	// value push tests when deciding to rebuild.
	while (i < prefixes.length && prefixes[i] != null)
	{
	    prefixes[i++] = null;
	}
    }

    public boolean isFlag()
    {
	return flags[depth];
    }

    public boolean isNullable()
    {
	return nullable;
    }

    public void setKind(Kind k)
    {
	// Setting the same kind again does nothing, so the cached strings of deeper levels survive.
	if (kinds[depth] != k)
	{
	    kinds[depth] = k;
	    switch (k)
	    {
	    // NONE removes every lead and prefix string at this depth, so a later push sees null and
	    // passes null downward.
	    case NONE:
		leads[depth] = null;
		prefixes[depth] = null;
		fullPrefixes[depth] = null;
		fullSuffixes[depth] = null;
		break;
	    default:
		leads[depth] = lead;
		// With no indent or no lead, both full strings become null while prefixes[depth] keeps its
		// old value.
		if (indent == null || lead == null)
		{
		    fullPrefixes[depth] = null;
		    fullSuffixes[depth] = null;
		} else
		{
		    // Example with an indent of two spaces at depth 2: the loop appends the indent depth-1
		    // = 1 time, giving the suffix lead plus two spaces. One more append makes the prefix
		    // four spaces, which is what two pushes from the root build.
		    if (depth > 0)
		    {
			StringBuilder b = new StringBuilder(indent.length() * depth);
			for (int i = 1; i < depth; b.append(indent), i++);
			fullSuffixes[depth] = lead + b.toString();
			prefixes[depth] = b//
				.append(indent).toString();
		    } else
		    {
			fullSuffixes[depth] = lead;
			prefixes[depth] = "";
		    }
		    fullPrefixes[depth] = lead + prefixes[depth];
		}
		break;
	    }
	    clearAbove();
	}
    }

    public void push()
    {
	depth++;
	// Capacity doubles, so reaching depth 16 grows every array from 16 to 32 entries; the parent
	// values at depth-1 are already in place before they are read below.
	if (depth >= capacity)
	{
	    capacity = capacity * 2;
	    prefixes = ArrayCopy.copyOf(prefixes, capacity);
	    leads = ArrayCopy.copyOf(leads, capacity);
	    fullPrefixes = ArrayCopy.copyOf(fullPrefixes, capacity);
	    fullSuffixes = ArrayCopy.copyOf(fullSuffixes, capacity);
	    flags = ArrayCopy.copyOf(flags, capacity);
	    kinds = ArrayCopy.copyOf(kinds, capacity);
	    ready = ArrayCopy.copyOf(ready, capacity);
	}

	flags[depth] = flags[depth - 1];
	kinds[depth] = kinds[depth - 1];
	ready[depth] = ready[depth - 1];
	// A null parent prefix or a null parent lead makes every string at the new depth null.
	if (prefixes[depth - 1] == null || leads[depth - 1] == null)
	{
	    prefixes[depth] = null;
	    leads[depth] = null;
	    fullPrefixes[depth] = null;
	    fullSuffixes[depth] = null;
	} else if (prefixes[depth] == null)
	{
	    // The strings are rebuilt only when no cached prefix exists, so after a pop and a push
	    // with nothing changed in between, the earlier strings at this depth are reused. Example
	    // from the root with a newline lead and a two-space indent: the suffix is the newline, the
	    // prefix is two spaces, and the full prefix is the newline followed by two spaces.
	    leads[depth] = leads[depth - 1];
	    fullSuffixes[depth] = leads[depth] + prefixes[depth - 1];
	    prefixes[depth] = prefixes[depth - 1] + indent;
	    fullPrefixes[depth] = leads[depth] + prefixes[depth];
	}
    }

    public void setLead(String s)
    {
	// Only the lead changes here; the full prefix and full suffix at this depth keep their old
	// values.
	leads[depth] = s;
	clearAbove();
    }

    public Kind getKind()
    {
	return kind;
    }

    public void setPrefix(String s)
    {
	prefixes[depth] = s;
	// The full prefix becomes null when either the new prefix or the current lead is null.
	fullPrefixes[depth] = (s == null || leads[depth] == null) ? null : leads[depth] + s;
	clearAbove();
    }

    public void pop()
    {
	// Deeper entries are kept, so the next push reuses them unless clearAbove has run since.
	depth--;
    }

    public String getCurrentLead()
    {
	return leads[depth];
    }

    public String getPrefix()
    {
	return prefixes[depth];
    }

    public boolean isRoot()
    {
	return root;
    }

    public String getLead()
    {
	return lead;
    }

    public String getFullPrefix()
    {
	return fullPrefixes[depth];
    }

    public String getFullSuffix()
    {
	return fullSuffixes[depth];
    }

    public boolean isMultiline()
    {
	return multiline;
    }

    public String getTail()
    {
	return tail;
    }

    public String getIndent()
    {
	return indent;
    }

    // XORs characters from the end, alternating between 0x03 and 0x45
    public static String xorString(String source)
    {
	char[] result = new char[source.length()];
	// Indices are walked from the end in pairs, so the last character always gets 0x03, and for
	// odd lengths the first character gets it too.
	for (int i = source.length() - 1; i >= 0; i--)
	{
	    result[i] = (char) (source.charAt(i) ^ 0x03);
	    if (--i < 0)
		break;
	    result[i] = (char) (source.charAt(i) ^ 0x45);
	}
	return new String(result);
    }
}
