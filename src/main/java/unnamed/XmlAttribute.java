/*
 * Wraps one attribute value string taken from a start tag.
 */
package unnamed;

public class XmlAttribute
{
	private String value;

	XmlAttribute(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
