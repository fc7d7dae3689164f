package unnamed;

// the user data that billing puts into a payment message, and where it reports the outcome
public interface UserInfoProvider
{
	void paymentStatusChanged(int status);

	String getSid();

	String getTimestamp();

	String getHandset();

	String getLangTitleAlt();

	String getSequenceText();

	String getStoredNick();
}
