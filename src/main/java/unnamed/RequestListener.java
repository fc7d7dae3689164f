package unnamed;

public interface RequestListener
{
	// status 1 = answered, 2 = failed (response null)
	void onResponse(int status, Object response);
}
