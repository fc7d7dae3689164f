/*
 * Stores the music on/off flag and a music volume in the "settings" record store as one record: a
 * boolean followed by one byte. loadSettings reads the first enumerated record. On any failure it
 * falls back to defaults and creates the store holding those defaults. saveSettings overwrites
 * record ID 1, so it depends on that record having been added to a fresh store by createSettings.
 * Each method opens and closes the store itself, and exceptions are swallowed throughout.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Settings
{

    // <editor-fold defaultstate="collapsed" desc="class variables">

    private static final String RS_SETTINGS = "settings";

    /**
     * Only bMusic and iMusicVol are written to or read from the record.
     */
    public static boolean bMusic;
    /**
     * Stored as one byte, so it must fit in -128..127. 100 round-trips unchanged, but 200 would be
     * read back as -56.
     */
    public static int iMusicVol;

    public static boolean bSounds;
    public static int iSoundsVol;

    public static boolean bVibration;
    // </editor-fold>

    private static RecordStore rsobj_settings;

    /**
     * Sets only the music fields, leaving the sounds and vibration fields as they are.
     */
    private static void defaultSettings()
    {
        bMusic = true;
        iMusicVol = 100;
    }

    private static void createSettings()
    {
        try
        {
            rsobj_settings = RecordStore.openRecordStore(RS_SETTINGS, true);

            // The record is added only to an empty store, so repeated calls add no duplicates. In
            // a new store this first record gets ID 1, the ID saveSettings writes to.
            if (rsobj_settings.getNumRecords() == 0)
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);

                dos.writeBoolean(bMusic);
                dos.writeByte(iMusicVol);

                rsobj_settings.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
            }

            rsobj_settings.closeRecordStore();
        } catch (Exception e)
        {
        }
    }

    public static void loadSettings()
    {
        boolean loaded = true;

        try
        {
            // With false the call fails if the store does not exist yet. That case, an empty
            // store, or a short record all land in the catch and trigger the defaults.
            rsobj_settings = RecordStore.openRecordStore(RS_SETTINGS, false);

            RecordEnumeration re;
            re = rsobj_settings.enumerateRecords(null, null, false);

            int id = re.nextRecordId();

            byte[] binData = rsobj_settings.getRecord(id);

            DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(binData));

            bMusic = dataStream.readBoolean();
            iMusicVol = dataStream.readByte();

            rsobj_settings.closeRecordStore();
        }    
        catch (Exception e)
        {
            loaded = false;
        }       

        if (!loaded)
        {
            defaultSettings();
            createSettings();
        }
    }

    /**
     * Requires both the store and record 1 to exist. Otherwise the save is silently dropped.
     */
    public static void saveSettings()
    {
        try
        {
            rsobj_settings = RecordStore.openRecordStore(RS_SETTINGS, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            dos.writeBoolean(bMusic);
            dos.writeByte(iMusicVol);

            rsobj_settings.setRecord(1, baos.toByteArray(), 0, baos.toByteArray().length);
            rsobj_settings.closeRecordStore();

            baos = null;
            dos = null;
        }      
        catch (Exception e)
        {
        }
    }

}
