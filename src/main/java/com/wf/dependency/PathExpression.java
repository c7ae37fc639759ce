/*
 * Evaluates a path expression against a tree of PathNode values and returns what it selects. The
 * constructor splits the expression once into a token array, keeping delimiters as tokens of their
 * own. select then runs the recursive evaluate over the whole token range, starting from a
 * collection that holds only the root node. evaluate looks at the first token of a range and
 * dispatches to group, predicate, comparison, function-step, number-literal or segment handling,
 * then recurses on the tokens that remain; findMatchingToken finds where a group ends so the range
 * can be split. The token array is the only state and is fixed after construction, so one instance
 * can be applied to many nodes.
 */
package com.wf.dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Path expression evaluator that selects values from a tree of PathNodes.
 */
public final class PathExpression {
	/**
	 * Character codes that isNumber and isInteger use to check the shape of literal tokens without
	 * parsing them.
	 */
	private final static int PLUS_CHAR = (int) '+';
	private final static int MINUS_CHAR = (int) '-';
	private final static int ZERO_CHAR = (int) '0';
	private final static int NINE_CHAR = (int) '9';
	private final static int DOT_CHAR = (int) '.';
	private final static int SPACE_CHAR = (int) ' ';

	/** An array that stores all tokens of the path expression */
	private String[] tokens;

	/**
	 * <p>
	 * Constructor for PathExpression.
	 * </p>
	 *
	 * @param pathExpression String
	 */
	public PathExpression(String pathExpression) {
		// With returnDelims set to true, each delimiter comes back as its own token, so the array
		// holds names and separators in source order; countTokens counts those delimiters too, so
		// the array is sized exactly.
		StringTokenizer st = new StringTokenizer(pathExpression, StringDecoderA.decode(""), true);
		this.tokens = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			tokens[i++] = st.nextToken();
		}
	}

	/**
	 * Evaluates the expression against the given node.
	 *
	 * @param node PathNode
	 * @return the selected values
	 * @throws ParseException
	 */
	public Object[] select(PathNode node) throws ParseException {
		int i = 0;
		if (node == null) {
			// A null root is rejected before any token is looked at.
			throw new ParseException(StringDecoderB.decode(""));
		}
		// The whole token range is evaluated with position 1, size 0, filter mode off and no
		// predicate context; for an empty expression idxLast is -1, so evaluate returns its input
		// and the result is the root node itself.
		Collection result = evaluate(singletonList(node), 0, this.tokens.length - 1, false, 1, 0, false, null);
		// Values are copied in the result's iteration order, so a LinkedHashSet result keeps
		// first-seen order with duplicates already removed.
		Object[] values = new Object[result.size()];
		Iterator resultIterator = result.iterator();
		while (resultIterator.hasNext()) {
			values[i] = resultIterator.next();
			i++;
		}
		return values;
	}

	/**
	 * Only the shape is checked: a sign, space or digit first, then digits and dots only; "3.5"
	 * passes and is then parsed by Double.valueOf in evaluate.
	 */
	private boolean isNumber(String token) {
		boolean result = false;
		int len = token.length();
		if (len > 0) {
			char ch0 = token.charAt(0);
			result = ch0 == PLUS_CHAR || ch0 == MINUS_CHAR || ch0 == SPACE_CHAR || (ch0 >= ZERO_CHAR && ch0 <= NINE_CHAR);
			if (result) {
				for(int idx = 1; idx < len; idx++) {
					char ch = token.charAt(idx);
					if (!(ch == DOT_CHAR || (ch >= ZERO_CHAR && ch <= NINE_CHAR))) {
						return false;
					}
				}
			}
		}
		return result;
	}

	/**
	 * A sign or digit followed only by digits, so "+12" and "007" pass and "1.5" fails and falls
	 * through to isNumber; a value too large for an int makes Integer.valueOf in evaluate throw
	 * NumberFormatException.
	 */
	private static boolean isInteger(String token) {
		boolean result = false;
		int len = token.length();
		if (len > 0) {
			char ch0 = token.charAt(0);
			result = ch0 == PLUS_CHAR || ch0 == MINUS_CHAR || (ch0 >= ZERO_CHAR && ch0 <= NINE_CHAR);
			if (result) {
				for(int idx = 1; idx < len; idx++) {
					char ch = token.charAt(idx);
					if (!(ch >= ZERO_CHAR && ch <= NINE_CHAR)) {
						return false;
					}
				}
			}
		}
		return result;
	}

	private boolean isIdentifier(String token) {
		boolean result = false;
		// Null and blank tokens give false, and the token is trimmed before its characters are
		// checked.
		if (token != null && ((token = token.trim()).length() > 0) && Character.isLetter(token.charAt(0))) {
			for(int idx = 1; idx < token.length(); idx++) {
				char ch = token.charAt(idx);
				if (!(ch == '_' || ch == '-' || Character.isLetterOrDigit(ch))) {
					return false;
				}
			}
		}
		return result;
	}

	/**
	 * Java cannot see that this call never returns, so evaluate ends with an explicit throw to
	 * satisfy its return type.
	 */
	private void throwParseError() throws ParseException {
		throw new ParseException();
	}

	private boolean tokenEquals(String text, int idx) {
		int tokenCount = this.tokens.length;
		// An index outside the array gives false instead of throwing, so callers can probe
		// idxFirst + 1 at the end of a range; both sides are trimmed, so surrounding spaces never
		// affect a match.
		return idx >=0 && idx < tokenCount && this.tokens[idx].trim().equals(text.trim());
	}

	private boolean isRangeStart(int idxFirst, int idxLast) {
		// A function step also needs findMatchingToken, started at the following token, to find a
		// closing token beyond it, so the step is followed by a closed group.
		return (isIdentifier(this.tokens[idxFirst]) || tokenEquals(StringDecoderB.decode(""), idxFirst + 1)) && findMatchingToken(idxFirst + 1, idxLast) > idxFirst + 1;
	}

	private boolean isAttribute(String token) {
		// The marker on its own, with length 1, is not an attribute; resolveSegment drops the
		// first character to get the attribute name.
		return token != null && token.length() > 1 && token.startsWith(StringDecoderB.decode(""));
	}

	private Collection singletonList(Object elem) {
		// Returns a new modifiable ArrayList holding the one element.
		Collection result = new ArrayList();
		result.add(elem);
		return result;
	}

	/**
	 * Evaluate a sub-expression using a recursive-descent non-left-recursive grammar.
	 *
	 * @param subExprs Collecton
	 * @param idxFirst int
	 * @param idxLast int
	 * @param descendant boolean
	 * @param position int
	 * @param size int
	 * @param isFilter boolean
	 * @param contextCandidate Collection
	 * @return Collection
	 * @throws ParseException
	 */
	private Collection evaluate(Collection subExprs, int idxFirst, int idxLast, boolean descendant, int position, int size, boolean isFilter, Collection contextCandidate) throws ParseException {
		// Base case of the recursion: once every token of the range is consumed, or the range is
		// empty or out of bounds, the collection built so far is the result.
		if (idxFirst < 0 || idxLast >= this.tokens.length || idxFirst > idxLast) {
			return subExprs;
		}
		// Whitespace delimiter tokens carry no meaning, so they are skipped by advancing idxFirst.
		if ("".equals(this.tokens[idxFirst].trim())) {
			return (evaluate(subExprs, idxFirst + 1, idxLast, descendant, position, size, isFilter, contextCandidate));
		}
		if (tokenEquals(StringDecoderA.decode(""), idxFirst)) {
			// A grouped sub-expression: the inner tokens are evaluated on the current collection,
			// then the tokens after the closing token are applied to that result.
			int idx = findMatchingToken(idxFirst, idxLast);
			if (idx > 0) {
				Collection tmp = evaluate(subExprs, idxFirst + 1, idx -  1, false, position, size, isFilter, contextCandidate);
				return evaluate(tmp, idx + 1, idxLast, false, position, size, isFilter, contextCandidate);
			} else {
				throwParseError();
			}
		} else if (tokenEquals(StringDecoderB.decode(""), idxFirst)) {
			// A predicate: filterByPredicate keeps the elements that pass the inner tokens, and
			// evaluation continues after the closing token.
			int idx = findMatchingToken(idxFirst, idxLast);
			if (idx > 0 && subExprs != null) {
				Collection tmp = filterByPredicate(subExprs, idxFirst + 1, idx -  1);
				return evaluate(tmp, idx + 1, idxLast, false, position, size, isFilter, contextCandidate);
			} else {
				throwParseError();
			}
		} else if (!tokenEquals(StringDecoderA.decode(""), idxFirst) && !tokenEquals(StringDecoderB.decode(""), idxFirst)) {
			if ((tokenEquals("", idxFirst) || tokenEquals(StringDecoderA.decode(""), idxFirst) || tokenEquals(StringDecoderB.decode(""), idxFirst)) && isFilter) {
				// a two-token operator is formed when the following token belongs to it
				boolean twoTokenOperator = tokenEquals("", idxFirst + 1) && (tokenEquals(StringDecoderA.decode(""), idxFirst) || tokenEquals(StringDecoderB.decode(""), idxFirst));
				// The left operand is the collection built so far; the right operand is the rest
				// of the range, evaluated from the predicate's context element. For a two-token
				// operator the right operand starts two tokens later and the operator string is
				// the two tokens joined. The single Boolean returned is what filterByPredicate
				// reads.
				boolean comparison = compareValues(subExprs, evaluate(contextCandidate, idxFirst + (twoTokenOperator ? 2 : 1), idxLast, false, position, size, isFilter, contextCandidate), (
						twoTokenOperator ? this.tokens[idxFirst] + this.tokens[idxFirst + 1] : this.tokens[idxFirst]));
				return singletonList(new Boolean(comparison));
			}
			if (!tokenEquals(StringDecoderA.decode(""), idxFirst)) {
				// applyStep computes the step's values, then evaluation resumes after the step's
				// closing token with position reset to 1.
				if (isRangeStart(idxFirst, idxLast)) {
					int idx = findMatchingToken(idxFirst + 1, idxLast);
					return evaluate(applyStep(subExprs, idxFirst, idxLast, position, size, isFilter), idx + 1, idxLast, false, 1, size, isFilter, contextCandidate);
				}
				// A literal replaces the current collection. A predicate made of the integer 2
				// yields Integer 2, which filterByPredicate then compares with each element's
				// position.
				if (isInteger(this.tokens[idxFirst])) {
					Collection tmp = singletonList(Integer.valueOf(this.tokens[idxFirst]));
					return evaluate(tmp, idxFirst + 1, idxLast, false, position, size, isFilter, contextCandidate);
				}
				if (isNumber(this.tokens[idxFirst])) {
					Collection tmp = singletonList(Double.valueOf(this.tokens[idxFirst]));
					return evaluate(tmp, idxFirst + 1, idxLast, false, position, size, isFilter, contextCandidate);
				}
				// Any other token is resolved against the nodes by resolveSegment, which also
				// evaluates the rest of the range itself.
				return resolveSegment(subExprs, idxFirst, idxLast, descendant, isFilter, contextCandidate);
			}
			// When the following token matches this marker, the step is run in descendant mode and
			// that extra token is skipped.
			boolean descendantStep = tokenEquals(StringDecoderB.decode(""), idxFirst + 1);
			if (descendantStep) {
				idxFirst++;
			}
			if (idxFirst < idxLast) {
				// The step ends just before the next matching token. If findMatchingToken returns
				// -1, idx becomes -2, which is not beyond idxFirst, so the step runs to idxLast.
				int idx = findMatchingToken(idxFirst, idxLast) - 1;
				if (idx <= idxFirst) {
					idx = idxLast;
				}
				// The inner call applies the step with position 1; the outer call continues with
				// the tokens after it, again with descendant mode off.
				return evaluate(evaluate(subExprs, idxFirst + 1, idx, descendantStep, 1, size, isFilter, contextCandidate), idx + 1, idxLast, false, 1, size, isFilter, contextCandidate);
			}
			// A separator as the last token of the range has no step after it, so it is a parse
			// error.
			throwParseError();
		} else {
			int idx = findMatchingToken(idxFirst, idxLast);
			if (idx > idxFirst) {
				Collection tmp = singletonList(joinTokens(idxFirst + 1, idx -  1));
				return evaluate(tmp, idx + 1, idxLast, false, position, size, isFilter, contextCandidate);
			} else {
				throwParseError();
			}
		}
		throw new ParseException();
	}

	/**
	 * Resolve a segment token (an attribute, a navigation token or a child
	 * name) against the PathNodes of the collection context and evaluate the
	 * rest of the expression on the result.
	 *
	 * @param subExprs Collection
	 * @param idxFirst int
	 * @param idxLast int
	 * @param descendant boolean
	 * @param wildcard boolean
	 * @param filterContext Collection the predicate's context, against which its right operand is evaluated
	 * @return Collection
	 */
	private Collection resolveSegment(Collection subExprs, int idxFirst, int idxLast, boolean descendant, boolean wildcard, Collection filterContext) throws ParseException {
		Collection outSubExprs;
		String token = this.tokens[idxFirst].trim();
		if (isAttribute(token)) {
			String attribute = token.substring(1);
			outSubExprs = new ArrayList();
			// Descendant mode first gathers the descendants of every context node into a
			// LinkedHashSet, so a node reached from two context nodes is tested once, in
			// first-seen order.
			if (descendant) {
				Collection descendants = new LinkedHashSet();
				Iterator subExprIterator = subExprs.iterator();
				while (subExprIterator.hasNext()) {
					Object subExpr = subExprIterator.next();
					if (subExpr instanceof PathNode) {
						descendants.addAll(((PathNode) subExpr).getDescendants(true));
					}
				}
				subExprs = descendants;
			}
			Iterator subExprIterator = subExprs.iterator();
			while (subExprIterator.hasNext()) {
				Object subExpr = subExprIterator.next();
				if (subExpr instanceof PathNode) {
					PathNode node = (PathNode) subExpr;
					// This one attribute name selects all attribute values of the node, and the
					// rest of the range is evaluated on them.
					if (StringDecoderA.decode("").equals(attribute)) {
						outSubExprs.addAll(evaluate(node.getAttributes().values(), idxFirst + 1, idxLast, false, 1, 1, wildcard, filterContext));
					} else {
						// A node without the attribute adds nothing to the result and does not
						// raise an error.
						String attrValue = node.getAttribute(attribute);
						if (attrValue != null) {
							Collection tmp = singletonList(attrValue);
							outSubExprs.addAll(evaluate(tmp, idxFirst + 1, idxLast, false, 1, 1, wildcard, filterContext));
						}
					}
				} else {
					// An attribute can only be read from nodes, so a string or number in the
					// context is a parse error.
					throwParseError();
				}
			}
		} else {
			// A LinkedHashSet drops nodes selected through more than one context node and keeps
			// first-seen order.
			outSubExprs = new LinkedHashSet();
			int position = 0;
			Iterator subExprIterator = subExprs.iterator();
			while (subExprIterator.hasNext()) {
				Object subExpr = subExprIterator.next();
				if (subExpr instanceof PathNode) {
					// Positions are 1-based and count only PathNode elements of the context.
					position++;
					PathNode node = (PathNode) subExpr;
					boolean isCurrent = StringDecoderB.decode("").equals(token);
					boolean isParent = StringDecoderA.decode("").equals(token);
					boolean isDescendantSelf = StringDecoderB.decode("").equals(token);
					Collection selected;
					if (isCurrent) {
						selected = singletonList(node);
					} else if (isParent) {
						PathNode parent = node.getParent();
						selected = parent != null ? singletonList(parent) : new ArrayList();
					} else {
						selected = isDescendantSelf ? node.getChildren() : node.findChildren(token, false);
					}
					// The rest of the range runs on this node's selection with size set to the
					// selection's count, so positions inside a later predicate are relative to
					// that selection.
					Collection contextCandidate = new LinkedHashSet(selected);
					selected = evaluate(contextCandidate, idxFirst + 1, idxLast, false, position, contextCandidate.size(), wildcard, filterContext);
					// In descendant mode the same token range is applied again to every child, so
					// the segment matches at any depth. For a named segment, a child is added only
					// if this node's evaluation selected it, and the child's own subtree results
					// follow it. Example: if A has children B and C, both named by the token, then
					// B is added, then B's matches, then C, then C's matches.
					if (descendant) {
						Collection children = node.getChildren();
						if (isCurrent || isParent || isDescendantSelf) {
							outSubExprs.addAll(selected);
						}
						Iterator childIterator = children.iterator();
						while (childIterator.hasNext()) {
							PathNode child = (PathNode) childIterator.next();
							Collection tmp = singletonList(child);
							Collection childResult = resolveSegment(tmp, idxFirst, idxLast, descendant, wildcard, filterContext);
							if (!isCurrent && !isParent && !isDescendantSelf) {
								if (selected.contains(child)) {
									outSubExprs.add(child);
								}
							}
							outSubExprs.addAll(childResult);
						}
					}  else {
						outSubExprs.addAll(selected);
					}
				} else {
					throwParseError();
				}
			}
		}
		return outSubExprs;
	}

	/**
	 * Apply a function token on each element of the collection. If isFilter
	 * is true, position and size are taken from the enclosing context.
	 *
	 * @param subExprs Collection
	 * @param idxFirst int
	 * @param idxLast int
	 * @param position int
	 * @param size int
	 * @param isFilter boolean
	 * @return Collection
	 */
	private Collection applyStep(Collection subExprs, int idxFirst, int idxLast, int position, int size, boolean isFilter) throws ParseException {
		String step = this.tokens[idxFirst].trim();
		Collection stepResult = new ArrayList();
		// newSize and the running 1-based index give size and position when the step runs outside
		// a predicate. Example: for three nodes outside filter mode, the position step yields 1, 2
		// and 3 and the size step yields 3 three times.
		int newSize = subExprs.size();
		Iterator subExprIterator = subExprs.iterator();
		int index = 0;
		while (subExprIterator.hasNext()) {
			index++;
			Object subExpr = subExprIterator.next();
			if (StringDecoderA.decode("").equals(step)) {
				// In filter mode, size and position come from the enclosing predicate instead of
				// from this collection.
				stepResult.add(Integer.valueOf(isFilter ? size : newSize));
			} else if (StringDecoderB.decode("").equals(step)) {
				stepResult.add(Integer.valueOf(isFilter ? position : index));
			} else if (StringDecoderA.decode("").equals(step)) {
				if (subExpr instanceof PathNode) {
					stepResult.add(((PathNode) subExpr).getValue());
				} else {
					if (subExpr instanceof String) {
						stepResult.add(subExpr.toString());
					}
				}
			} else if (StringDecoderB.decode("").equals(step)) {
				// The argument tokens after the step name and its opening token are evaluated on
				// the whole input collection, once for each element.
				stepResult.add(Integer.valueOf(evaluate(subExprs, idxFirst + 2, idxLast - 1, false, position, 0, isFilter, null).size()));
			} else if (StringDecoderA.decode("").equals(step)) {
				Collection values = evaluate(subExprs, idxFirst + 2, idxLast - 1, false, position, 0, isFilter, null);
				Iterator valueIterator = values.iterator();
				while (valueIterator.hasNext()) {
					Object value = valueIterator.next();
					if (value instanceof PathNode) {
						stepResult.add(((PathNode) value).getValue());
					} else {
						if (value instanceof String) {
							stepResult.add(value.toString());
						}
					}
				}
			} else {
				// An unknown step name raises a ParseException whose message includes the step.
				throw new ParseException(StringDecoderB.decode("") + step + StringDecoderA.decode(""));
			}

		}
		return stepResult;
	}

	/**
	 * Filter on a predicate expression. If the retained expression evaluates to
	 * a boolean value, it is treated as a filter; an integer value selects the
	 * element at that position.
	 *
	 * @param subExprs Collection
	 * @param idxFirst int
	 * @param idxLast int
	 * @return Collection
	 * @throws ParseException
	 */
	private Collection filterByPredicate(Collection subExprs, int idxFirst, int idxLast) throws ParseException {
		Collection result = new ArrayList();
		Iterator subExprIterator = subExprs.iterator();
		int position = 0;
		int size = subExprs.size();
		while (subExprIterator.hasNext()) {
			position++;
			Object subExpr = subExprIterator.next();
			Collection tmp = singletonList(subExpr);
			// Each element is evaluated alone, in filter mode, with itself as the context
			// candidate, so the right operand of a comparison is resolved relative to that
			// element.
			List value = new ArrayList(evaluate(tmp, idxFirst, idxLast, false, position, size, true, singletonList(subExpr)));
			// Only the first value decides. Boolean true keeps the element; an Integer keeps it
			// when it equals the 1-based position, so 2 over [a, b, c] keeps only b; any other
			// value, such as a node found by a path, keeps it. An empty result drops the element.
			if (value.size() >= 1) {
				Object value0 = value.get(0);
                if (value0 instanceof Boolean) {
                    if (((Boolean) value0).booleanValue()) {
                        result.add(subExpr);
                    }
                } else if (value0 instanceof Integer) {
                    if (((Integer) value0).intValue() == position) {
                        result.add(subExpr);
                    }
                } else {
                    result.add(subExpr);
                }
			}
		}
		return result;
	}

	private boolean compareValues(Collection values1, Collection values2, String operator) {
		// If either side is empty the comparison is false, and only the first element of each side
		// is compared.
		if (values1 != null && values1.size() != 0 && values2 != null && values2.size() != 0) {
			Object value1 = values1.iterator().next();
			Object value2 = values2.iterator().next();
			// Two numbers are compared as doubles, so Integer 2 equals Double 2.0; any other pair
			// is compared as strings, so "10" sorts before "9". An operator that matches no branch
			// gives false.
			if (value1 instanceof Number && value2 instanceof Number) {
				double expr1 = ((Number) value1).doubleValue();
				double expr2 = ((Number) value2).doubleValue();
				if ("".equals(operator)) {
					return expr1 == expr2;
				} else if (StringDecoderB.decode("").equals(operator)) {
					return expr1 < expr2;
				} else if (StringDecoderA.decode("").equals(operator)) {
					return expr1 > expr2;
				} else if (StringDecoderB.decode("").equals(operator)) {
					return expr1 <= expr2;
				} else if (StringDecoderA.decode("").equals(operator)) {
					return expr1 >= expr2;
				}
			} else {
				String expr1 = toStringValue(value1);
				String expr2 = toStringValue(value2);
				int result = expr1.compareTo(expr2);
				if ("".equals(operator)) {
					return result == 0;
				} else if (StringDecoderB.decode("").equals(operator)) {
					return result < 0;
				} else if (StringDecoderA.decode("").equals(operator)) {
					return result > 0;
				} else if (StringDecoderB.decode("").equals(operator)) {
					return result <= 0;
				} else if (StringDecoderA.decode("").equals(operator)) {
					return result >= 0;
				}
			}
		}
		return false;
	}

	private String toStringValue(Object value) {
		// Null becomes an empty string, and a node is compared through the string form of its
		// value.
		return value == null ? "" : (value instanceof PathNode ? ((PathNode) value).getValue().toString() : value.toString());
	}

	/**
	 * <p>
	 * joinTokens.
	 * </p>
	 *
	 * @param first int
	 * @param last int
	 * @return joined tokens
	 */
	private String joinTokens(int first, int last) {
		String result;
		// Tokens first to last, inclusive, are joined with no separator; the delimiters are tokens
		// too, so the original text is rebuilt. An empty range gives an empty string.
		if (first <= last) {
			StringBuffer buf = new StringBuffer();
			int i = first;
			while (first <= last) {
				buf.append(this.tokens[i++]);
				first = i;
			}
			result = buf.toString();
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * <p>
	 * findMatchingToken.
	 * </p>
	 *
	 * @param first integer start index
	 * @param last integer end index
	 * @return index of the matching closing token, -1 if not found
	 */
	private int findMatchingToken(int first, int last) {
		// With first not below last there is nothing to scan, and -1 is returned; callers treat -1
		// as a parse error, except the separator step, which then runs to idxLast.
		if (first < last) {
			String c0 = this.tokens[first];
			int idx;
			if (StringDecoderA.decode("").equals(c0)) {
				// For this opener the first matching closer is returned, with no nesting and no
				// quote handling.
				for (idx = first + 1; idx <= last; idx++) {
					if (StringDecoderB.decode("").equals(this.tokens[idx])) {
						return idx;
					}
				}
				return -1;
			}
			if (StringDecoderA.decode("").equals(c0)) {
				for (idx = first + 1; idx <= last; idx++) {
					if (StringDecoderB.decode("").equals(this.tokens[idx])) {
						return idx;
					}
				}
				return -1;
			}
			if (StringDecoderA.decode("").equals(c0) || StringDecoderB.decode("").equals(c0) || StringDecoderA.decode("").equals(c0)) {
				// The starting token seeds one counter at 1, so the search stops at the first
				// token where that counter is back to zero while the other counters are zero too.
				int parenDepth = StringDecoderB.decode("").equals(c0) ? 1 : 0;
				int bracketDepth = StringDecoderA.decode("").equals(c0) ? 1 : 0;
				int openCount = StringDecoderB.decode("").equals(c0) ? 1 : 0;
				boolean outsideDblQuot = true;
				boolean outsideSglQuot = true;
				// nesting is only counted outside of quoted text
				for (idx = first + 1; idx <= last; idx++) {
					String token = this.tokens[idx];
					if (StringDecoderA.decode("").equals(token)) {
						outsideSglQuot = !outsideSglQuot;
					} else if (StringDecoderB.decode("").equals(token)) {
						outsideDblQuot = !outsideDblQuot;
					} else if (StringDecoderA.decode("").equals(token) && outsideSglQuot && outsideDblQuot) {
						parenDepth++;
					} else if (StringDecoderB.decode("").equals(token) && outsideSglQuot && outsideDblQuot) {
						parenDepth--;
					} else if (StringDecoderA.decode("").equals(token) && outsideSglQuot && outsideDblQuot) {
						bracketDepth++;
					} else if (StringDecoderB.decode("").equals(token) && outsideSglQuot && outsideDblQuot) {
						bracketDepth--;
					} else if (StringDecoderA.decode("").equals(token) && outsideSglQuot && outsideDblQuot && parenDepth == 0 && bracketDepth == 0) {
						openCount--;
					}
					// Checked after every token, so the returned index is the first token outside
					// quotes at which the paren depth, the bracket depth and openCount are all
					// zero.
					if (outsideSglQuot && outsideDblQuot && parenDepth == 0 && bracketDepth == 0 && openCount == 0) {
						return idx;
					}
				}
			}
		}
		return -1;
	}
}
