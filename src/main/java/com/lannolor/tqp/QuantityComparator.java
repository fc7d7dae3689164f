/*
 * Ranks virtual-good details by integer quantity, larger quantities first.
 */
package com.lannolor.tqp;

import unnamed.ObjectComparator;

final class QuantityComparator implements ObjectComparator {
	QuantityComparator(TequilaPlanetApplication application) {
	}

	public int compare(Object o1, Object o2) {
		VirtualGoodDetails a = (VirtualGoodDetails)o1;
		VirtualGoodDetails b = (VirtualGoodDetails)o2;
		
		// A quantity string that is not an integer makes parseInt throw NumberFormatException.
		int aqty = Integer.parseInt(a.getQuantity());
		int bqty = Integer.parseInt(b.getQuantity());
		
		// The results are inverted to give descending order: quantities 3 and 5 return 1, so 5
		// sorts ahead.
		if (aqty < bqty) {
			return 1;
		}
		else if (aqty == bqty) {
			return 0;
		}
		else {
			return -1;
		}
	}
}
