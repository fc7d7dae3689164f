/*
 * Builds a bitmap font from the strip /fnt.png and draws and measures text with it. initFont gives
 * every character of CHARS a 7-pixel cell at x = index × 7, and drawStr and strWidth pass straight
 * to the resulting font, so initFont must run before either of them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Fonts
{
	// glyphs of /fnt.png in strip order, each in a 7x12 cell
	static final String CHARS = " ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789:$+-=.,!?'()/%\u00A1\u00BF"
			+ "\u00C0\u00C1\u00C2\u00C3\u00C4\u00C7\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF"
			+ "\u00D1\u00D2\u00D3\u00D4\u00D5\u00D6\u00D9\u00DA\u00DB\u00DC";
	/**
	 * The n-th character of CHARS is read from x = n × CELL_W, so the order of CHARS has to match
	 * the strip.
	 */
	static final int CELL_W = 7;

	static BmpFont fontGraphic;
	static int iFontHeight;
	static boolean bGraphicFont;

	static void initFont()
	{
		int n = CHARS.length();
		short[] chars = new short[n];
		short[] xPos = new short[n];
		byte[] widths = new byte[n];
		for (int i = 0; i < n; i++)
		{
			chars[i] = (short) CHARS.charAt(i);
			xPos[i] = (short) (i * CELL_W);
			widths[i] = CELL_W;
		}
		fontGraphic = new BmpFont(Common.createImage("/fnt.png"), chars, xPos, widths, 0, false);
		iFontHeight = fontGraphic.iHeight;
	}

	static void useGraphicFont()
	{
		bGraphicFont = true;
	}

	static void drawStr(String s, int x, int y, Graphics g)
	{
		fontGraphic.DrawText(g, x, y, s);
	}

	static int strWidth(String s)
	{
		return fontGraphic.GetTextWidth(s);
	}
}
