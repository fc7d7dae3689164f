/*
 * Adapts kXML's pull parser to XmlEvent objects. next skips whitespace-only text and returns start
 * tags with their attributes, end tags, text and the end of the document. It throws
 * RuntimeException on parser errors, on text outside the root element and on a document that has
 * no element.
 */
package unnamed;

import java.io.Reader;
import java.util.Hashtable;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

// pull parser over kXML 2; malformed input throws a RuntimeException
public class XmlParser
{
	private KXmlParser parser = new KXmlParser();
	/**
	 * Set by the first start tag; reaching the end of the document while it is still false means
	 * there was no element.
	 */
	private boolean hasRoot;

	public XmlParser(Reader reader)
	{
		try
		{
			parser.setInput(reader);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.toString());
		}
	}

	public XmlEvent next()
	{
		try
		{
			// Repeats only for events that produce no XmlEvent here, such as whitespace-only text.
			while (true)
			{
				switch (parser.next())
				{
					case XmlPullParser.START_TAG:
						hasRoot = true;
						Hashtable attributes = new Hashtable();
						for (int i = 0; i < parser.getAttributeCount(); i++)
							attributes.put(parser.getAttributeName(i), new XmlAttribute(parser.getAttributeValue(i)));
						return new XmlEvent(XmlEvent.START_TAG, parser.getName(), null, attributes);
					case XmlPullParser.END_TAG:
						return new XmlEvent(XmlEvent.END_TAG, parser.getName(), null, null);
					case XmlPullParser.TEXT:
						if (parser.isWhitespace())
							break;
						if (parser.getDepth() == 0)
							throw new RuntimeException("text outside the root element");
						return new XmlEvent(XmlEvent.TEXT, null, parser.getText(), null);
					case XmlPullParser.END_DOCUMENT:
						if (!hasRoot)
							throw new RuntimeException("no root element");
						return new XmlEvent(XmlEvent.END_DOCUMENT, null, null, null);
				}
			}
		}
		catch (RuntimeException e)
		{
			// Runtime errors, including the ones thrown above, pass through unchanged; checked
			// kXML errors become RuntimeException with their text.
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.toString());
		}
	}
}
