/*
 * Wraps a MIDP RecordStore, either one of this suite's own or one of another vendor's suite, and
 * opens and closes it around every single read or write. The constructors record whether the store
 * had to be created (isNew) and whether it could be opened (isOpen). Writes pad the store with
 * empty records so that any index can be set before the earlier ones exist. Reads and writes catch
 * their errors and return null, 0 or false instead of throwing.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

// an RMS record store read and written by index: record index i is record id i + 1
public class RecordStorage
{
	private String name;
	private String vendor;
	private String suite;
	/**
	 * -1 selects the plain openRecordStore(name, true) form; any other value is the access mode
	 * the store is created with.
	 */
	private int authMode = -1;
	private boolean created;
	private boolean open;
	private String encoding = "UTF-8";

	public RecordStorage(String name)
	{
		this.name = name;
		init();
	}

	// a store that the other suites of the vendor may open and write
	public RecordStorage(String name, boolean privateStore)
	{
		this.name = name;
		authMode = privateStore ? RecordStore.AUTHMODE_PRIVATE : RecordStore.AUTHMODE_ANY;
		init();
	}

	// the store of another suite
	public RecordStorage(String name, String vendor, String suite)
	{
		this.name = name;
		this.vendor = vendor;
		this.suite = suite;
		try
		{
			// Only checks that the shared store opens; this form of openRecordStore never creates
			// the store.
			RecordStore.openRecordStore(name, vendor, suite).closeRecordStore();
			open = true;
		}
		catch (Exception e)
		{
			open = false;
		}
	}

	private void init()
	{
		try
		{
			// Opens without creating, so a failure means the store did not exist yet and isNew
			// will report it as new.
			RecordStore.openRecordStore(name, false).closeRecordStore();
		}
		catch (Exception e)
		{
			created = true;
		}
		try
		{
			openStore().closeRecordStore();
			open = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private RecordStore openStore() throws Exception
	{
		if (vendor != null)
			return RecordStore.openRecordStore(name, vendor, suite);
		if (authMode >= 0)
			return RecordStore.openRecordStore(name, true, authMode, true);
		return RecordStore.openRecordStore(name, true);
	}

	public boolean isNew()
	{
		return created;
	}

	public boolean isOpen()
	{
		return open;
	}

	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	public void setRecord(byte[] data, int index)
	{
		RecordStore store = null;
		try
		{
			store = openStore();
			// Adds empty records until id index + 1 exists; writing index 2 to an empty store
			// first adds ids 1, 2 and 3.
			while (store.getNextRecordID() <= index + 1)
				store.addRecord(null, 0, 0);
			// A null array is written as an empty record.
			store.setRecord(index + 1, data, 0, data == null ? 0 : data.length);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		close(store);
	}

	public void setRecord(String text, int index)
	{
		try
		{
			setRecord(text.getBytes(encoding), index);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setIntRecord(int value, int index)
	{
		setRecord(String.valueOf(value), index);
	}

	// null when the record is missing or empty
	public byte[] getRecord(int index)
	{
		RecordStore store = null;
		byte[] data = null;
		try
		{
			store = openStore();
			// Record id is index + 1.
			data = store.getRecord(index + 1);
		}
		catch (Exception e)
		{
			data = null;
		}
		close(store);
		return data;
	}

	public String getStringRecord(int index)
	{
		byte[] data = getRecord(index);
		try
		{
			return data == null ? null : new String(data, encoding);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public int getIntRecord(int index)
	{
		try
		{
			// Missing, empty and non-numeric records all read as 0, so a stored 0 looks the same
			// as no record.
			return Integer.parseInt(getStringRecord(index).trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public boolean hasRecords()
	{
		RecordStore store = null;
		boolean result = false;
		try
		{
			store = openStore();
			result = store.getNumRecords() > 0;
		}
		catch (Exception e)
		{
		}
		close(store);
		return result;
	}

	// removes every record, so that the next record written is index 0 again
	public void clear()
	{
		try
		{
			// After the delete, openStore recreates the store empty, so isOpen keeps its meaning.
			RecordStore.deleteRecordStore(name);
			openStore().closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Close errors are ignored so that closing never throws to the caller.
	 */
	private static void close(RecordStore store)
	{
		try
		{
			if (store != null)
				store.closeRecordStore();
		}
		catch (Exception e)
		{
		}
	}
}
