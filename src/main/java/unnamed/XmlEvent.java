/*
 * One parse event as XmlParser builds it: a type constant, the tag name, the text of TEXT events,
 * and a table from attribute name to XmlAttribute. Only start tags carry that table, so
 * getAttribute returns null for any other event and for a missing name.
 */
package unnamed;

import java.util.Hashtable;

public class XmlEvent
{
	public static final int END_DOCUMENT = 8;
	public static final int END_TAG = 16;
	public static final int START_TAG = 64;
	public static final int TEXT = 128;

	private int type;
	private String name;
	private String text;
	private Hashtable attributes;

	XmlEvent(int type, String name, String text, Hashtable attributes)
	{
		this.type = type;
		this.name = name;
		this.text = text;
		this.attributes = attributes;
	}

	public int getType()
	{
		return type;
	}

	// null for text and end of document
	public String getName()
	{
		return name;
	}

	public String getText()
	{
		return text;
	}

	public XmlAttribute getAttribute(String attrName)
	{
		return attributes == null ? null : (XmlAttribute) attributes.get(attrName);
	}
}
