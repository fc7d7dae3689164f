package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// jobs 4, 13 and 14: the main menu, Instructions and About
public class MenuTest {
	@BeforeClass
	public static void start() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
	}

	static ScreenMenu menu() {
		return MainCanvas.scrMenu;
	}

	static void back() {
		Midlet.key(Midlet.LEFT_SOFT);
		assertEquals(1, menu().mode);
	}

	@Test
	public void itemsCycleAndTheLeftSoftKeyTogglesTheSavedMusic() {
		// no saved table: Play, Instructions, Top scores, About
		menu().iSelectedItem = 0;
		Midlet.keys(Midlet.RIGHT, 3);
		assertEquals(3, menu().iSelectedItem);
		Midlet.key(Midlet.RIGHT);
		assertEquals(0, menu().iSelectedItem);
		Midlet.key(Midlet.UP);
		assertEquals(3, menu().iSelectedItem);
		boolean music = Settings.bMusic;
		Midlet.key(Midlet.LEFT_SOFT);
		Settings.loadSettings();
		assertEquals(!music, Settings.bMusic);
	}

	@Test
	public void instructionsScroll() {
		menu().iSelectedItem = 1;
		Midlet.key(Midlet.FIRE);
		assertEquals(2, menu().mode);
		assertTrue(Resources.iEndLine > 0);
		Midlet.keys(Midlet.DOWN, 2);
		assertEquals(2, Resources.iTextStartLine);
		Midlet.key(Midlet.UP);
		assertEquals(1, Resources.iTextStartLine);
		back();
	}

	@Test
	public void aboutShowsTheMidletNameAndVersion() {
		menu().iSelectedItem = 3;
		Midlet.key(Midlet.FIRE);
		assertEquals(3, menu().mode);
		assertEquals("Poker", XX.singleton.getAppProperty("MIDlet-Name"));
		assertEquals("1.0.0", XX.singleton.getAppProperty("MIDlet-Version"));
		back();
	}
}
