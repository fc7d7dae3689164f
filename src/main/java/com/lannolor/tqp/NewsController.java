/*
 * Keeps the state of the Tequila Planet pages and paints whichever one applies with the system
 * font: a busy message, a dialog with two soft-key icons, or one carousel item with its position
 * and the item count. Callers set the state with showMessage, showDialog, showItem, page and
 * scroll, then call paint on each frame. A message takes precedence over everything else, and an
 * item replaces a dialog's text and soft keys. keyAt maps taps to the same key codes that physical
 * keys use. Soft-key texts come from the uiStrings array of the application's controller, indexed
 * by the STRING_ constants.
 */
package com.lannolor.tqp;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// draws the Tequila Planet pages with the system font: busy texts, dialogs and the carousel items
final class NewsController {
	// UI strings of the soft keys and pages
	static final int STRING_BACK = 97;
	static final int STRING_OK = 104;
	static final int STRING_CONTINUE = 105;
	static final int STRING_WAIT = 106;
	static final int STRING_JOIN = 110;
	static final int STRING_CLOSE = 111;

	/**
	 * Fill colour of every page as 0xRRGGBB; clear() then switches to white for the text.
	 */
	static final int BACKGROUND = 0x102040;
	/**
	 * Pixel gap used for the page edges, the soft-key bar height and the wrap width, which is
	 * width - 4 * MARGIN.
	 */
	static final int MARGIN = 6;

	private TequilaPlanetApplication app;
	private NewsFeed feed;
	private String message;
	private String dialog;
	/**
	 * Dialog icon codes that label() turns into soft-key texts; -1 gives no label.
	 */
	private int leftIcon = -1;
	private int rightIcon = -1;
	private NewsEntry item;
	private int index;
	/**
	 * Number of carousel items; page() only moves, and paint() only draws the arrows and the
	 * counter, when this is above 1.
	 */
	private int count;
	/**
	 * First wrapped line drawn; paint() pulls it back so the last screen of lines stays full.
	 */
	private int scrollLine;

	NewsController(TequilaPlanetApplication app, NewsFeed feed) {
		this.app = app;
		this.feed = feed;
	}

	/**
	 * Unlike release, this also drops the dialog and message and forgets the item count.
	 */
	final void reset() {
		hide();
		index = 0;
		count = 0;
	}

	// back to the first item
	final void release() {
		item = null;
		index = 0;
	}

	// nothing to show
	final void hide() {
		message = null;
		dialog = null;
		item = null;
		scrollLine = 0;
	}

	// drops the busy text and shows the current content (the game repaints its canvas on every frame)
	final void repaint() {
		message = null;
	}

	/**
	 * The message hides any dialog or item in paint() until repaint() or hide() clears it.
	 */
	final void showMessage(String text, int icon) {
		message = text;
	}

	/**
	 * Drops any item, so paint() uses this text and the icons' labels, and restarts scrolling at
	 * the top.
	 */
	final void showDialog(String text, int left, int right) {
		dialog = text;
		leftIcon = left;
		rightIcon = right;
		item = null;
		scrollLine = 0;
	}

	final void setItemCount(int count) {
		this.count = count;
	}

	final void showItem(NewsEntry entry, int index) {
		item = entry;
		this.index = index;
		dialog = null;
		scrollLine = 0;
	}

	final NewsEntry getItem() {
		return item;
	}

	// the next (1) or previous (-1) item, round the carousel
	final void page(int step) {
		if (count <= 1)
			return;
		// Adding count before the modulo keeps a step of -1 non-negative: with count 3, going back
		// from index 0 gives (0 - 1 + 3) % 3 = 2, and going forward from 2 gives 0.
		int next = (index + step + count) % count;
		NewsEntry entry = feed.getEntry(next);
		// If the feed has no entry at that position, the current item stays.
		if (entry != null)
			showItem(entry, next);
	}

	/**
	 * Only the lower bound is checked here; paint() clamps scrollLine when it runs past the end of
	 * the text.
	 */
	final void scroll(int key) {
		if (key == TequilaPlanetApplication.KEY_UP && scrollLine > 0)
			scrollLine--;
		else if (key == TequilaPlanetApplication.KEY_DOWN)
			scrollLine++;
	}

	// the key a tap stands for: soft keys in the bottom corners, arrows beside an item; -1 for none
	final int keyAt(int x, int y, int width, int height) {
		// Same band that paint() keeps free below the text: one font line plus a margin above and
		// below.
		int bar = Font.getDefaultFont().getHeight() + 2 * MARGIN;
		if (y >= height - bar) {
			// The bar is split into thirds, and taps in the middle third give -1; with width 240,
			// x < 80 is the left soft key and x > 160 is the right one.
			if (x < width / 3)
				return TequilaPlanetApplication.KEY_LEFT_SOFT;
			if (x > width * 2 / 3)
				return TequilaPlanetApplication.KEY_RIGHT_SOFT;
		} else if (item != null && y > height / 3 && y < height * 2 / 3) {
			// Reached only while an item is shown and the tap is in the middle third of the
			// height; each arrow zone is 3 * MARGIN = 18 px wide at its edge.
			if (x < 3 * MARGIN)
				return TequilaPlanetApplication.KEY_LEFT;
			if (x > width - 3 * MARGIN)
				return TequilaPlanetApplication.KEY_RIGHT;
		}
		return -1;
	}

	final void paintWait(Graphics g, int width, int height) {
		String[] strings = TequilaPlanetApplication.getController(app).uiStrings;
		// Before the strings are loaded, "..." is shown instead.
		paintText(g, width, height, strings == null ? "..." : strings[STRING_WAIT]);
	}

	final void paint(Graphics g, int width, int height) {
		String[] strings = TequilaPlanetApplication.getController(app).uiStrings;
		// A busy message is drawn alone and centred, with nothing else under it.
		if (message != null) {
			paintText(g, width, height, message);
			return;
		}
		clear(g, width, height);
		Font font = Font.getDefaultFont();
		int y = MARGIN;
		// Starts from the dialog text and its icon labels; an item below overrides all three.
		String text = dialog;
		String left = label(strings, leftIcon);
		String right = label(strings, rightIcon);
		// Title in bold, then date, then image, stack downward, and each one advances y, so the
		// body text starts below whichever of them exist.
		if (item != null) {
			if (item.title != null) {
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
				g.drawString(item.title, width / 2, y, Graphics.TOP | Graphics.HCENTER);
				y += g.getFont().getHeight();
			}
			g.setFont(font);
			if (item.date != null) {
				g.drawString(item.date, width / 2, y, Graphics.TOP | Graphics.HCENTER);
				y += font.getHeight();
			}
			if (item.image != null) {
				g.drawImage(item.image, width / 2, y, Graphics.TOP | Graphics.HCENTER);
				y += item.image.getHeight() + MARGIN;
			}
			text = item.text;
			if (item.urlText != null)
				text = text + "\n\n" + item.urlText;
			// Type 1 items get Join, other items with a link get OK, and the rest get no left key;
			// the right key always closes.
			left = item.type == 1 ? strings[STRING_JOIN] : item.url != null ? strings[STRING_OK] : null;
			right = strings[STRING_CLOSE];
			if (count > 1) {
				g.drawString("<", 2, height / 2, Graphics.TOP | Graphics.LEFT);
				g.drawString(">", width - 2, height / 2, Graphics.TOP | Graphics.RIGHT);
				// The counter is 1-based: index 2 of 5 shows "3 / 5".
				g.drawString((index + 1) + " / " + count, width / 2, height - MARGIN, Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
		int bottom = height - font.getHeight() - 2 * MARGIN;
		if (text != null) {
			Vector lines = wrap(text, font, width - 4 * MARGIN);
			// Counts the whole lines that fit; for example, bottom 290, y 60 and font height 15
			// give 15 lines.
			int visible = (bottom - y) / font.getHeight();
			// With 20 lines and 15 visible, the first line can be at most 5; when everything fits,
			// it becomes 0.
			if (scrollLine > lines.size() - visible)
				scrollLine = Math.max(0, lines.size() - visible);
			for (int i = scrollLine; i < lines.size() && y + font.getHeight() <= bottom; i++) {
				g.drawString((String) lines.elementAt(i), 2 * MARGIN, y, Graphics.TOP | Graphics.LEFT);
				y += font.getHeight();
			}
		}
		if (left != null)
			g.drawString(left, MARGIN, height - MARGIN, Graphics.BOTTOM | Graphics.LEFT);
		if (right != null)
			g.drawString(right, width - MARGIN, height - MARGIN, Graphics.BOTTOM | Graphics.RIGHT);
	}

	// the soft-key label of a dialog icon
	private static String label(String[] strings, int icon) {
		// Only icons 1, 3 and 7 have labels; any other code, including -1, gives no soft key.
		switch (icon) {
		case 1:
			return strings[STRING_BACK];
		case 3:
			return strings[STRING_OK];
		case 7:
			return strings[STRING_CONTINUE];
		}
		return null;
	}

	private static void clear(Graphics g, int width, int height) {
		g.setColor(BACKGROUND);
		g.fillRect(0, 0, width, height);
		g.setColor(0xffffff);
		g.setFont(Font.getDefaultFont());
	}

	private static void paintText(Graphics g, int width, int height, String text) {
		clear(g, width, height);
		Font font = Font.getDefaultFont();
		Vector lines = wrap(text, font, width - 4 * MARGIN);
		// Centres the block vertically; a block taller than the screen starts above it.
		int y = (height - lines.size() * font.getHeight()) / 2;
		for (int i = 0; i < lines.size(); i++, y += font.getHeight())
			g.drawString((String) lines.elementAt(i), width / 2, y, Graphics.TOP | Graphics.HCENTER);
	}

	// lines no wider than width, broken at spaces and at new lines
	static Vector wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		int start = 0;
		// Using <= lets text that ends in a new line yield a final empty line, and lets an empty
		// text yield one empty line.
		while (start <= text.length()) {
			int newline = text.indexOf('\n', start);
			int end = newline < 0 ? text.length() : newline;
			String line = text.substring(start, end);
			while (font.stringWidth(line) > width) {
				int cut = line.length();
				// Shrinks cut one character at a time to the longest prefix that fits.
				while (cut > 0 && font.stringWidth(line.substring(0, cut)) > width)
					cut--;
				// Prefers to break at the last space at or before cut; a space at position 0 is
				// not used.
				int space = line.lastIndexOf(' ', cut);
				if (space > 0)
					cut = space;
				else if (cut == 0)
					cut = 1;
				// When not even one character fits, cut was set to 1, so each pass still shortens
				// the line.
				lines.addElement(line.substring(0, cut));
				// Trimming drops the space the break was made at, so the next line does not start
				// with it.
				line = line.substring(cut).trim();
			}
			lines.addElement(line);
			start = end + 1;
		}
		return lines;
	}
}
