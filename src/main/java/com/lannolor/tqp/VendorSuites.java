/*
 * Serialises a vendor and its suites as a <v n="..."> element with one <g n="..."/> per suite;
 * equality and hashing use only the vendor, so two objects with different suite lists are equal.
 */
package com.lannolor.tqp;

// the suites of one vendor that share the user identity store
final class VendorSuites {
	final String vendor;
	final String[] suites;

	VendorSuites(String vendor, String[] suites) {
		this.vendor = vendor;
		this.suites = suites;
	}

	final String toXml() {
		StringBuffer buffer = new StringBuffer("<v n=\"").append(vendor).append("\">");
		for (int i = 0; i < suites.length; i++)
			buffer.append("<g n=\"").append(suites[i]).append("\"/>");
		return buffer.append("</v>").toString();
	}

	public boolean equals(Object o) {
		return o instanceof VendorSuites && ((VendorSuites) o).vendor.equals(vendor);
	}

	public int hashCode() {
		return vendor.hashCode();
	}
}
