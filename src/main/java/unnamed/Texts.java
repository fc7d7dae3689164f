/*
 * Turns text resources into Java strings and looks up strings by key. loadTextResource reads a
 * resource char by char into the shared stringBuffer, then re-encodes it with getBytes and decodes
 * the result as UTF-8 through fromUTF8, leaving the decoded text in the buffer. getString scans
 * the STRING_BIN resource linearly for a key, and getHashedString caches each value it finds in
 * the static table until resetHash clears it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Class to load and perform operations to strings and UTF-8 symbols
 */
class Texts
{
    public StringBuffer stringBuffer = new StringBuffer();

    /**
     * The lead byte picks the sequence length: below 0x80 one byte, below 0xE0 two, otherwise
     * three. Example: C3 A9 sign-extends to 0xFFFFFFC3, shifts to 0xFFFFF0C0, ORs in 0x29 and
     * masks with 0x07FF to give 0xE9.
     */
    String fromUTF8(byte[] a_bytes)
    {
        char[] strChars;
        int charCode = 0;
        int length = a_bytes.length;
        int i = 0;
        int charCount = 0;

        // Each char takes at least one byte, so an array of length chars always fits the result.
        strChars = new char[length];

        while (i < length) {
            charCode = a_bytes[i++];

            if ((charCode & 0xFF) < 0x80) // byte is positive
            {
                // single-byte character, used as is
            } else {
                if ((charCode & 0xFF) < 0xE0) {
                    charCode <<= 6;
                    charCode |= (a_bytes[i++] & 0x3F);
                    charCode &= 0x07FF;
                } else {
                    charCode <<= 12;
                    charCode |= ((a_bytes[i++] & 0x3F) << 6);
                    charCode |= (a_bytes[i++] & 0x3F);
                    charCode &= 0xFFFF;

                    // skip the byte order mark
                    if (charCode == 0x0000FEFF) {
                        // A decoded U+FEFF is dropped, so a byte order mark never reaches the
                        // string.
                        continue;
                    }
                }
            }
            strChars[charCount++] = (char) charCode;
        }

        return new String(strChars, 0, charCount);
    }

    // This method will load any resource from the project and then process it into symbols for the game
    final boolean loadTextResource(String resName)
    {
        int ch;
        InputStream input;
        InputStreamReader reader;
        boolean succes = false;

        String tmpString = new String();

        stringBuffer.setLength(0);

        try {
            input = this.getClass().getResourceAsStream(resName);
            reader = new InputStreamReader(input);
            ch = reader.read();

            while (ch != -1) {
                stringBuffer.append((char) ch);
                ch = reader.read();
            }

            reader.close();
            input = null;
            reader = null;
            succes = true;

            System.gc();
        } catch (Throwable e) {
        }

        // Runs even when reading failed, on whatever was appended so far; only the return value
        // reports the failure.
        tmpString = fromUTF8(stringBuffer.toString()
                                         .getBytes());
        stringBuffer.setLength(0);
        stringBuffer.append(tmpString);
        tmpString = null;

        System.gc();

        return succes;
    }

    public static String STRING_BIN          = "";
    static final Hashtable hashedStrings = new Hashtable();

    public static void resetHash()
    {
        hashedStrings.clear();
    }

    final String getString(String id)
    {
        InputStream is     = null;
        DataInputStream dis = null;

        try {
            is = this.getClass().getResourceAsStream(STRING_BIN);
            dis = new DataInputStream(is);

            // Layout: an int entry count, then a readUTF key and value for each entry. The first
            // matching key wins and its value is trimmed. A missing resource, an unknown key or a
            // read error yields null.
            int entryCount = dis.readInt();

            while (entryCount > 0) {
                String theKey = dis.readUTF();
                String theVal = dis.readUTF();

                if (theKey.equals(id)) {
                    return theVal.trim();
                }

                entryCount--;
            }
        } catch (Throwable e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                }
            }
        }

        return null;
    }

    final String getHashedString(String id)
    {
        if (hashedStrings.containsKey(id)) {
            return (String) hashedStrings.get(id);
        } else {
            // Misses are not cached, so an unknown id rescans the resource on every call.
            String value = getString(id);
            // Hashtable does not accept null values
            if (value != null) {
                hashedStrings.put(id, value);
            }

            return value;
        }
    }
}
