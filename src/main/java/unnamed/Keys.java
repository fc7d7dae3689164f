/*
 * Turns canvas key codes into static flags that other code polls. Each press first clears every
 * flag, so afterwards only one flag is set, except key 5, which also sets fire. Any release clears
 * all flags.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class Keys
{
	public static boolean key_up;
	public static boolean key_down;
	public static boolean key_left;
	public static boolean key_right;
	public static boolean key_fire;
	public static boolean key_fn1;
	public static boolean key_fn2;
	public static boolean key_num0;
	public static boolean key_num2;
	public static boolean key_num4;
	public static boolean key_num5;
	public static boolean key_num6;
	public static boolean key_num8;

	/**
	 * Codes of select and of the left and right soft keys; they are the same literal values the
	 * switch in keyPressed matches.
	 */
	static int iEnterKey = -5;
	static int iLeftKey = -6;
	static int iRightKey = -7;

	private Canvas canvas;

	public Keys(Canvas c)
	{
		canvas = c;
	}

	public void keyPressed(int code)
	{
		clear();
		switch (code)
		{
			case -6: key_fn1 = true; return;
			case -7: key_fn2 = true; return;
			case -5: key_fire = true; return;
			case -1: key_up = true; return;
			case -2: key_down = true; return;
			case -3: key_left = true; return;
			case -4: key_right = true; return;
			case Canvas.KEY_NUM0: key_num0 = true; return;
			case Canvas.KEY_NUM2: key_num2 = true; return;
			case Canvas.KEY_NUM4: key_num4 = true; return;
			case Canvas.KEY_NUM5: key_num5 = true; key_fire = true; return;
			case Canvas.KEY_NUM6: key_num6 = true; return;
			case Canvas.KEY_NUM8: key_num8 = true; return;
		}
		// Codes the switch does not know fall back to the canvas's game action; if getGameAction
		// rejects the code, action stays 0, which matches no constant, so all five flags end up
		// false.
		int action = 0;
		try
		{
			action = canvas.getGameAction(code);
		}
		catch (IllegalArgumentException e) {}
		key_up = action == Canvas.UP;
		key_down = action == Canvas.DOWN;
		key_left = action == Canvas.LEFT;
		key_right = action == Canvas.RIGHT;
		key_fire = action == Canvas.FIRE;
	}

	public void keyReleased(int code)
	{
		clear();
	}

	private static void clear()
	{
		key_up = key_down = key_left = key_right = key_fire = key_fn1 = key_fn2 = false;
		key_num0 = key_num2 = key_num4 = key_num5 = key_num6 = key_num8 = false;
	}
}
