/*
 * Groups a country's id and display name, which toString returns, with its operators in insertion
 * order. BillingManager fills pricePoints directly while parsing; getPricePoint finds an operator
 * by id, and toXml writes the country element back out with its operators nested inside.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

// a country of the billing data and its operators
public class PaymentPackage
{
	private String id;
	private String name;
	Vector pricePoints = new Vector();

	PaymentPackage(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public String toString()
	{
		return name;
	}

	public int getPricePointCount()
	{
		return pricePoints.size();
	}

	public Enumeration getPricePoints()
	{
		return pricePoints.elements();
	}

	public PricePoint getPricePoint(String pointId)
	{
		// Linear search where the first operator with a matching id wins; a null id matches none.
		for (int i = 0; i < pricePoints.size(); i++)
		{
			PricePoint point = (PricePoint) pricePoints.elementAt(i);
			if (point.getId().equals(pointId))
				return point;
		}
		return null;
	}

	String toXml()
	{
		StringBuffer buffer = new StringBuffer("<country");
		PricePoint.attribute(PricePoint.attribute(buffer, "id", id), "name", name).append(">");
		for (int i = 0; i < pricePoints.size(); i++)
			buffer.append(((PricePoint) pricePoints.elementAt(i)).toXml());
		return buffer.append("</country>").toString();
	}
}
