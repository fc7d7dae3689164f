package com.lannolor.tqp;

// a virtual good of the billing data: what the shop sells and its price
public class VirtualGoodDetails {
	private String id;
	private String quantity;
	private String tariff;
	private String currency;

	public VirtualGoodDetails(String id, String quantity, String tariff, String currency) {
		this.id = id;
		this.quantity = quantity;
		this.tariff = tariff;
		this.currency = currency;
	}

	public String getId() {
		return id;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getTariff() {
		return tariff;
	}

	public String getCurrency() {
		return currency;
	}
}
