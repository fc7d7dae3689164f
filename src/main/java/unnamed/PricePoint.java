/*
 * Holds one operator element's attributes, read from an XmlEvent, plus the goods that
 * BillingManager adds while parsing. toXml writes the same attribute names back, so its output can
 * be read again by the same parsing code.
 */
package unnamed;

import java.util.Vector;

import com.lannolor.tqp.VirtualGoodDetails;

// an operator of a country: price, short code and the goods it sells
public class PricePoint
{
	private String id;
	private String name;
	/**
	 * Holds the attribute object itself, unlike the other fields, which hold values; toXml reads
	 * getValue from it.
	 */
	private XmlAttribute price;
	private String currency;
	private String currencyLabel;
	private String notice;
	private String code;
	/**
	 * Destination that startPayment sends the payment message to; package-visible so that
	 * BillingManager can read it.
	 */
	String number;
	Vector goods = new Vector();

	PricePoint(XmlEvent e)
	{
		id = value(e, "id");
		name = value(e, "name");
		price = e.getAttribute("price");
		currency = value(e, "currency");
		currencyLabel = value(e, "label");
		notice = value(e, "notice");
		code = value(e, "code");
		number = value(e, "number");
	}

	/**
	 * A missing attribute gives null, which attribute() later skips, so an attribute that was
	 * absent stays absent when written back out.
	 */
	static String value(XmlEvent e, String attribute)
	{
		XmlAttribute a = e.getAttribute(attribute);
		return a == null ? null : a.getValue();
	}

	public String getId()
	{
		return id;
	}

	public String toString()
	{
		return name;
	}

	public XmlAttribute getPrice()
	{
		return price;
	}

	public String getCurrency()
	{
		return currency;
	}

	// may be null
	public String getCurrencyLabel()
	{
		return currencyLabel;
	}

	// may be null
	public String getNotice()
	{
		return notice;
	}

	public String getCode()
	{
		return code;
	}

	public VirtualGoodDetails[] getGoods()
	{
		// Builds a new array on each call, so callers cannot change the operator's goods list
		// through it.
		VirtualGoodDetails[] result = new VirtualGoodDetails[goods.size()];
		goods.copyInto(result);
		return result;
	}

	String toXml()
	{
		StringBuffer buffer = new StringBuffer("<operator");
		attribute(buffer, "id", id);
		attribute(buffer, "name", name);
		attribute(buffer, "price", price.getValue());
		attribute(buffer, "currency", currency);
		attribute(buffer, "label", currencyLabel);
		attribute(buffer, "notice", notice);
		attribute(buffer, "code", code);
		attribute(buffer, "number", number).append(">");
		for (int i = 0; i < goods.size(); i++)
		{
			VirtualGoodDetails good = (VirtualGoodDetails) goods.elementAt(i);
			// Each good becomes a self-closing <good> element with the same four attributes that
			// parse reads.
			attribute(attribute(attribute(attribute(buffer.append("<good"), "id", good.getId()), "quantity", good.getQuantity()), "tariff", good.getTariff()), "currency", good.getCurrency()).append("/>");
		}
		return buffer.append("</operator>").toString();
	}

	/**
	 * Appends a space and name="value", then returns the buffer for chaining; a null value adds
	 * nothing. For example, ("id", "7") adds  id="7".
	 */
	static StringBuffer attribute(StringBuffer buffer, String name, String value)
	{
		if (value != null)
			buffer.append(' ').append(name).append("=\"").append(value).append('"');
		return buffer;
	}
}
