/*
 * Provides static helpers shared across the game: fixed-point bar scaling, random numbers, a
 * single saved clip rectangle, image and sprite loading, and record store checks. saveClipState
 * and restoreClipState share the iClip fields, so calls must pair up and cannot nest. createImage
 * builds its path in the shared sbPath buffer, and both createSprite overloads split an image into
 * equal frames. Failures are traced through Debug and turned into null or false rather than
 * thrown.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

// ============================================================================
// ============================================================================
public class Common {
	// ============================================================================
	// Variable(s)
	// ============================================================================
	final static Random		randGenerator		= new Random();
	/**
	 * Holds a single saved clip rectangle; a second saveClipState before restoreClipState
	 * overwrites the first.
	 */
	public static int	    iClipX;
	public static int	    iClipY;
	public static int	    iClipW;
	public static int	    iClipH;
	public static StringBuffer		sbPath	= new StringBuffer ();
	// ============================================================================
	// ============================================================================
	final static int barValue(int val, int maxValue, int width)
	{
		// fixed point: val / maxValue * width
		val <<= 16;
		// The 16.16 value divided by the 8.8 maximum gives the ratio in 8.8. Multiplying by the
		// 8.8 width gives 16.16, and the two shifts drop the fraction. For val=3, max=4,
		// width=100: 196608/1024=192, 192*25600=4915200, shifted down is 75.
		maxValue <<= 8;
		width <<= 8;
 		return ((((val / maxValue) * width)) >> 8) >> 8;
	}

	final static int getRandomInt(	int	    aMax)
	{
		// The remainder keeps the sign of nextInt, so the result lies between -(aMax-1) and
		// aMax-1. An aMax of zero throws ArithmeticException.
		return randGenerator.nextInt() % aMax;
	}
	
	final static int getRandomUInt(	int	    aMax)
	{
		if(aMax == 1) {
			return 0;
		}
    	// Taking abs of the remainder keeps the result within 0 to aMax-1.
    	return Math.abs(randGenerator.nextInt() % aMax);
	}
	
	final static byte getRandomByte(int aMax) {
		// Values from 128 up wrap to negative numbers when cast to byte.
		return (byte) Math.abs(getRandomInt(aMax));
	}

	// ============================================================================
	//
	// ============================================================================
	final static void saveClipState(	Graphics	aG)
	{
		iClipX	= aG.getClipX();
		iClipY	= aG.getClipY();
		iClipW	= aG.getClipWidth();
		iClipH	= aG.getClipHeight();
	}
	
	// ============================================================================
	//
	// ============================================================================
	final static void restoreClipState(	Graphics	aG)
	{
		aG.setClip(iClipX, iClipY, iClipW, iClipH);
	}
	
	final static Image createImage(	String		aImageName)
	{
		sbPath.setLength(0);
		// The path is MainCanvas.strPrefix followed by the name, built in the shared buffer.
		sbPath.append(MainCanvas.strPrefix).append(aImageName);
		Image RetVal = null;
		try {
			// Any load failure is traced and leaves the result null.
			RetVal = Image.createImage(sbPath.toString());
		} catch(Throwable t) {
			Debug.trace("Common.createImage("
								+ aImageName
								+ ") exception : " + t.getMessage());
		}
		System.gc();
		return RetVal;
	}
	
	// ============================================================================
	//
	// ============================================================================
	final static Sprite createSprite(	String		aImageFileName,
												int			aSpriteStripXSum,
												int			aSpriteStripYSum)
	{
		Sprite RetVal = null;
		Image resImage = null;
		try {
			resImage = createImage(aImageFileName);
			// Each frame is the image size divided by the strip counts, so a 96x32 image with
			// counts 3 and 1 gives 32x32 frames. A null image from createImage or a zero count
			// lands in the catch and yields null.
			final int sprWidth = resImage.getWidth() / aSpriteStripXSum;
			final int sprHeight = resImage.getHeight() / aSpriteStripYSum;
			RetVal = new Sprite(resImage, sprWidth, sprHeight);
		} catch(Throwable t) {
			Debug.trace("Common.createSprite("
									+ aImageFileName + ", "
									+ aSpriteStripXSum + ", "
									+ aSpriteStripYSum + ") exception : " + t.getMessage());
			RetVal = null;
		}
		resImage = null;
		System.gc();
		return RetVal;
	}

	final static Sprite createSprite(	Image	aImage,
												int			aSpriteStripXSum,
												int			aSpriteStripYSum)
	{
		Sprite RetVal = null;
		try {
			final int sprWidth = aImage.getWidth() / aSpriteStripXSum;
			final int sprHeight = aImage.getHeight() / aSpriteStripYSum;
			RetVal = new Sprite(aImage, sprWidth, sprHeight);
		} catch(Throwable t) {
			Debug.trace("Common.createSprite("
									+ aImage + ", "
									+ aSpriteStripXSum + ", "
									+ aSpriteStripYSum + ") exception : " + t.getMessage());
			RetVal = null;
		}
		return RetVal;
	}
	
	// ============================================================================
	//
	// ============================================================================
	final static void deleteRecordStore(	String	aRecordStoreName)
	{
		Debug.traceIn("> Common.deleteRecordStore(" + aRecordStoreName + ")");
		try {
			// A store that is missing or still open only causes a trace.
			RecordStore.deleteRecordStore(aRecordStoreName);
		} catch(Exception e) {
			Debug.trace(e.getMessage());
		}
		Debug.traceOut("< Common.deleteRecordStore()");
	}
	
	// ============================================================================
	//
	// ============================================================================
	final static boolean recordStoreExists(	String	aRecordStoreName)
	{
		Debug.traceIn("> Common.recordStoreExists(" + aRecordStoreName + ")");
		boolean bRetVal = true;
		try {
			// Passing false means a missing store throws instead of being created. Any exception
			// counts as the store being absent, and an opened store is closed at once.
			RecordStore rsObj = RecordStore.openRecordStore(aRecordStoreName, false);
			rsObj.closeRecordStore();
		} catch(Exception e) {
			Debug.trace(e.getMessage());
			bRetVal = false;
		}
		Debug.traceOut("< Common.recordStoreExists() = " + bRetVal);
		return bRetVal;
	}

}
