package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// the chosen language sets every text after it; start-up up to the main menu
public class LanguageTest {
	@Test
	public void germanIsUsedFromTheAdvertisementToTheMenu() throws Exception {
		Midlet.start("8977");
		// Two DOWN presses pick German. menuStrings and sTopScores are private, so they are read
		// by reflection.
		Midlet.toMenu(2);
		ScreenMenu menu = MainCanvas.scrMenu;
		assertEquals("ANLEITUNG", ((String[]) Midlet.field(menu, "menuStrings"))[2]);
		assertEquals("BESTENLISTE", Midlet.field(menu, "sTopScores"));
	}
}
