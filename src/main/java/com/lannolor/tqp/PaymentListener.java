package com.lannolor.tqp;

public interface PaymentListener {
	// 1 = paid, 2 = not paid
	void notifyPaymentStatus(int paymentStatus);
}
