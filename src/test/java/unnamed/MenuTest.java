package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// the main menu, Instructions and About, and the layout chosen for the screen size
public class MenuTest {
	/**
	 * One MIDlet per JVM, so all tests of the class share this start and each must leave the menu
	 * in MODE_MENU.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
	}

	static ScreenMenu menu() {
		return MainCanvas.scrMenu;
	}

	/**
	 * Asserts the mode so a test that ends elsewhere fails here rather than in the next test.
	 */
	static void back() {
		Midlet.key(Midlet.LEFT_SOFT);
		assertEquals(menu().MODE_MENU, menu().mode);
	}

	@Test
	public void itemsCycleAndTheLeftSoftKeyTogglesTheSavedMusic() {
		// no saved table: Play, Instructions, Top scores, About
		menu().iSelectedItem = 0;
		// Four items that wrap: three RIGHT from 0 reach 3, one more gives 0, and UP from 0 gives
		// 3.
		Midlet.keys(Midlet.RIGHT, 3);
		assertEquals(3, menu().iSelectedItem);
		Midlet.key(Midlet.RIGHT);
		assertEquals(0, menu().iSelectedItem);
		Midlet.key(Midlet.UP);
		assertEquals(3, menu().iSelectedItem);
		boolean music = Settings.bMusic;
		// The left soft key on the menu flips music and stores it; reloading the settings shows
		// the flip was saved.
		Midlet.key(Midlet.LEFT_SOFT);
		Settings.loadSettings();
		assertEquals(!music, Settings.bMusic);
	}

	@Test
	public void instructionsScroll() {
		menu().iSelectedItem = 1;
		Midlet.key(Midlet.FIRE);
		assertEquals(menu().MODE_INSTRUCTIONS, menu().mode);
		assertTrue(Resources.iEndLine > 0);
		Midlet.keys(Midlet.DOWN, 2);
		assertEquals(2, Resources.iTextStartLine);
		Midlet.key(Midlet.UP);
		assertEquals(1, Resources.iTextStartLine);
		// a tap on the lower half of the text table, near its left edge, scrolls down
		int left = (Defines.WIDTH - Resources.iInfoBarW * 15) / 2;
		int top = (Defines.HEIGHT - Resources.iInfoBarH * 13) / 2;
		// The table is 15 info-bar widths by 13 heights, centred. For example, 240 wide with bars
		// 14 wide gives left = (240 - 210) / 2 = 15. Row 10 of 13 lies in the lower half.
		Midlet.tap(left + 5, top + Resources.iInfoBarH * 10);
		assertEquals(2, Resources.iTextStartLine);
		back();
	}

	@Test
	public void theLayoutFollowsTheScreenHeight() {
		// setVariables rewrites shared layout statics, so the real size is set again at the end.
		int width = Defines.WIDTH, height = Defines.HEIGHT;
		// 432 high gives 14 background parts; 400 high gives 15.
		MainCanvas.canvas.setVariables(240, 432);
		assertEquals(14, Resources.PLAYER_BG_PARTS);
		MainCanvas.canvas.setVariables(240, 400);
		assertEquals(15, Resources.PLAYER_BG_PARTS);
		MainCanvas.canvas.setVariables(width, height);
	}

	@Test
	public void aboutShowsTheMidletNameAndVersion() {
		menu().iSelectedItem = 3;
		Midlet.key(Midlet.FIRE);
		assertEquals(menu().MODE_ABOUT, menu().mode);
		// The values come from the properties file passed to the emulator at start.
		assertEquals("Poker", XX.singleton.getAppProperty("MIDlet-Name"));
		assertEquals("1.0.0", XX.singleton.getAppProperty("MIDlet-Version"));
		// a tap on the back button goes back to the menu
		Midlet.tap(5, Defines.HEIGHT - 5);
		assertEquals(menu().MODE_MENU, menu().mode);
	}
}
