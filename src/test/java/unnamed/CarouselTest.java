package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// the carousel pages through its items and opens an item's link
public class CarouselTest {
	static int shown() {
		return (Integer) Midlet.field(Midlet.field(MainCanvas.tequila, "renderer"), "index");
	}

	@Test
	public void itemsArePagedAndALinkIsOpened() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		MainCanvas.scrMenu.iSelectedItem = 2;
		Midlet.key(Midlet.FIRE);
		Midlet.waitTqp("4/23");
		// the contest carousel: two game items, the Facebook item and the join item
		assertEquals(4, (int) (Integer) Midlet.field(Midlet.field(MainCanvas.tequila, "renderer"), "count"));
		// From the first item (index 0), LEFT wraps to the last (3), and two RIGHTs go 3, 0, 1:
		// the carousel wraps both ways.
		Midlet.key(Midlet.LEFT);
		assertEquals(3, shown());
		Midlet.key(Midlet.RIGHT);
		Midlet.key(Midlet.RIGHT);
		assertEquals(1, shown());
		// This loops forever unless some item carries this url.
		while (!"http://localhost:8977/".equals(Midlet.field(Midlet.field(Midlet.field(MainCanvas.tequila, "renderer"), "item"), "url")))
			Midlet.key(Midlet.RIGHT);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitUntil("link opened", () -> !Midlet.platformRequests.isEmpty(), 5000);
		assertEquals("http://localhost:8977/", Midlet.platformRequests.get(0));
	}
}
