/*
 * Orders objects by their toString text, in reverse lexicographic order.
 */
package com.lannolor.tqp;

import unnamed.ObjectComparator;

final class ReverseStringComparator implements ObjectComparator {
	ReverseStringComparator(TequilaPlanetApplication application) {
	}

	public int compare(Object o1, Object o2) {
		// Swapping the operands reverses compareTo, so "b" sorts before "a".
		return o2.toString().compareTo(o1.toString());
	}
}
