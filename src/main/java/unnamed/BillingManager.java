package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import com.lannolor.tqp.VirtualGoodDetails;

// the billing data of the settings (<bd>): countries, their operators and the goods they sell;
// the chosen operator is kept in the record store tqp_bill, and payments are sent to it by SMS
public class BillingManager implements PaymentStatusListener
{
	private Hashtable packages = new Hashtable();
	private PricePoint selection;
	private UserInfoProvider listener;

	public BillingManager()
	{
	}

	// reads up to the end of <bd>
	public void parse(XmlParser parser)
	{
		packages = new Hashtable();
		PaymentPackage country = null;
		PricePoint operator = null;
		XmlEvent e;
		while ((e = parser.next()).getType() != XmlEvent.END_DOCUMENT)
		{
			if (e.getType() == XmlEvent.END_TAG && "bd".equals(e.getName()))
				break;
			if (e.getType() != XmlEvent.START_TAG)
				continue;
			if (e.getName().equals("country"))
			{
				country = new PaymentPackage(PricePoint.value(e, "id"), PricePoint.value(e, "name"));
				packages.put(country.getId(), country);
			}
			else if (e.getName().equals("operator"))
			{
				operator = new PricePoint(e);
				country.pricePoints.addElement(operator);
			}
			else if (e.getName().equals("good"))
			{
				operator.goods.addElement(new VirtualGoodDetails(PricePoint.value(e, "id"), PricePoint.value(e, "quantity"),
						PricePoint.value(e, "tariff"), PricePoint.value(e, "currency")));
			}
		}
	}

	public String toXml()
	{
		StringBuffer buffer = new StringBuffer();
		Enumeration e = packages.elements();
		while (e.hasMoreElements())
			buffer.append(((PaymentPackage) e.nextElement()).toXml());
		return buffer.toString();
	}

	public Hashtable getPackages()
	{
		return packages;
	}

	public void select(PaymentPackage country, PricePoint operator)
	{
		selection = operator;
		RecordStorage store = new RecordStorage("tqp_bill");
		store.setRecord(country.getId(), 0);
		store.setRecord(operator.getId(), 1);
	}

	public PricePoint getSelection()
	{
		return selection;
	}

	public PricePoint getOperator()
	{
		return selection;
	}

	// restores the choice saved by select
	public void load()
	{
		RecordStorage store = new RecordStorage("tqp_bill");
		String countryId = store.getStringRecord(0);
		PaymentPackage country = countryId == null ? null : (PaymentPackage) packages.get(countryId);
		if (country != null && country.getPricePoint(store.getStringRecord(1)) != null)
		{
				selection = country.getPricePoint(store.getStringRecord(1));
		}
	}

	// selects on its own only when there is no choice: one country with one operator
	public void autoSelect()
	{
		if (selection == null && packages.size() == 1)
		{
			PaymentPackage country = (PaymentPackage) packages.elements().nextElement();
			if (country.getPricePointCount() == 1)
				select(country, (PricePoint) country.getPricePoints().nextElement());
		}
	}

	public boolean hasSelection()
	{
		return selection != null;
	}

	public void setListener(UserInfoProvider listener)
	{
		this.listener = listener;
	}

	// sends the payment message with the user data and the context to the operator's short code
	public void startPayment(Hashtable context)
	{
		StringBuffer text = new StringBuffer("TQP");
		String[] values = { listener.getSid(), listener.getTimestamp(), listener.getHandset(), listener.getLangTitleAlt(),
				listener.getSequenceText(), listener.getStoredNick() };
		for (int i = 0; i < values.length; i++)
			text.append(' ').append(values[i]);
		Enumeration keys = context.keys();
		while (keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			text.append(' ').append(key).append('=').append(context.get(key));
		}
		Tools.sendMessage(text.toString(), selection.number, this);
	}

	public void onEvent(int event)
	{
		listener.paymentStatusChanged(event);
	}
}
