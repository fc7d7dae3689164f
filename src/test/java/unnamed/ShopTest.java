/*
 * Makes the player broke, opens the shop and buys its first offer of 1000 chips. The payment
 * dialog ends unpaid, and the test checks that the game returns to the shop before going back to
 * the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// broke, the shop offers chips through the Tequila Planet payment, which is not paid here
public class ShopTest {
	@Test
	public void theChipOfferIsPaidThroughTheDialogAndEndsUnpaid() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		Midlet.gameOver(false);
		Midlet.key(Midlet.FIRE);
		Midlet.waitUntil("shop", () -> MainCanvas.activeScreen == MainCanvas.scrShop && MainCanvas.scrShop.mode == MainCanvas.scrShop.MODE_SHOP, 10000);
		assertEquals("1000", XX.game.virtualGoods[0].getQuantity());
		Midlet.key(Midlet.FIRE);
		Midlet.waitTqp("3/25");
		assertEquals("You will be charged 1.50 GBP by SMS.", Midlet.tqpText());
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("3/28");
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("1/20");
		// After the failed payment the shop shows again, not the menu.
		assertEquals(MainCanvas.scrShop, MainCanvas.activeScreen);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.untilMenu();
	}
}
