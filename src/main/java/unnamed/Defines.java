package unnamed;

public class Defines
{
	// screen size, set by MainCanvas.setVariables
	public static int WIDTH = 240;
	public static int HEIGHT = 320;
}
