/*
 * Callbacks that one screen implements: per-tick update, painting, key and pointer press and
 * release, and opening its game menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface IScreen
{
	void update(long tick);

	void paint(Graphics g);

	void keyPressed(int keyCode);

	void keyReleased(int keyCode);

	void pointerPressed(int x, int y);

	void pointerReleased(int x, int y);

	void invokeGameMenu();
}
