package unnamed;

public interface PaymentStatusListener
{
	// 1 = message sent, 2 = not sent
	void onEvent(int event);
}
