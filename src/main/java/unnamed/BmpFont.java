/*
 * Draws text from a single-row glyph image, and measures it. Each character is listed in iSupChar,
 * with its x offset in iSupCharXPos and its pixel width in iSupCharWidth at the same index. In
 * normal mode the constructor sorts the characters and realigns the other two arrays, so that
 * lookups can use BinarySearchA. In fast-number mode the arrays keep the order they were given in,
 * and the width array is indexed directly by digit value. Drawing clips the Graphics to one glyph
 * rectangle at a time and restores the caller's clip at the end.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// ============================================================================
// ============================================================================
public class BmpFont {
	// ============================================================================
	// Constant(s)
	// ============================================================================
	public static final char	KChrFormat			= '\\';
	// ============================================================================
	// Variable(s)
	// ============================================================================
	public Image	iImg;
	/**
	 * Taken from the image height, so every glyph is blitted at the full height of the strip
	 * image.
	 */
	public int iHeight;
	public int iHSpacing;
	/**
	 * Largest width among '0'..'9' entries; in fast-number mode, largest width of any entry.
	 */
	public int iMaxNumChrWidth;
	public int iMaxTxtChrWidth;
	/**
	 * Parallel arrays aligned by index; in normal mode they are sorted ascending by character,
	 * which binary search requires.
	 */
	public short[]		iSupChar;
	public short[]		iSupCharXPos;
	public byte[]		iSupCharWidth;
	// ============================================================================
	// ============================================================================
	public static short[] SortArray(	short		aArray[],
										boolean		aCreateIndexTable)
	{
		// Selection sort, ascending and in place; when asked, it also returns a permutation where
		// RetVal[k] is the original index of the element now at k.
		short[] RetVal = null;
		int iTmpIdx;
		if(aCreateIndexTable) {
			iTmpIdx = aArray.length;
			RetVal  = new short[iTmpIdx];
			// Starts as the identity table, then receives the same swaps as the data.
			while(iTmpIdx-- != 0) {
				RetVal[iTmpIdx] = (short) iTmpIdx;
			}
		}
		// Example: [67,65,66] sorts to [65,66,67]; the table goes [0,1,2] → [1,0,2] → [1,2,0].
		for(iTmpIdx = 0; iTmpIdx < aArray.length - 1; iTmpIdx++) {
			int iBigNumIdx = iTmpIdx;
			int i = (iTmpIdx + 1);
			for( ; i < aArray.length ; i++) {
				if(aArray[i] < aArray[iBigNumIdx]) {
					iBigNumIdx = i;
				}
			}
			i = (int) aArray[iBigNumIdx];
			aArray[iBigNumIdx] = aArray[iTmpIdx];
			aArray[iTmpIdx]    = (short) i;
			if(RetVal != null) {
				i = (int) RetVal[iBigNumIdx];
				RetVal[iBigNumIdx] = RetVal[iTmpIdx];
				RetVal[iTmpIdx]    = (short) i;
			}
		}
		return RetVal;
	}
	// ============================================================================
	// ============================================================================
	public BmpFont(	Image 		aImg,
					short[]		aSupChar,
					short[]		aSupCharXPos,
					byte[]		aSupCharWidth,
					int	aHSpacing,
					boolean		aFastNumFont)
	{
		// The arrays are stored by reference, so the sorting and reordering below also change the
		// caller's arrays.
		iImg = aImg;
		iHeight = aImg.getHeight();
		iHSpacing = aHSpacing;
		iSupChar		= aSupChar;
		iSupCharXPos	= aSupCharXPos;
		iSupCharWidth	= aSupCharWidth;
		iMaxTxtChrWidth	= 0;
		iMaxNumChrWidth	= 0;
		int iTmpIdx;
		if(!aFastNumFont) {
			// Sorts aSupChar itself in place, which is also iSupChar.
			short[] iIndexTbl = SortArray(aSupChar, true);
			iTmpIdx = iIndexTbl.length;
			short[] 	iTmpArraySuppCharXPos  = new short[iTmpIdx];
			byte[]	bTmpArraySuppCharWidth = new byte[iTmpIdx];
			// Copies are needed because the loop below writes into the same arrays it would
			// otherwise read from.
			System.arraycopy(aSupCharXPos, 0, iTmpArraySuppCharXPos, 0, iTmpIdx);
			System.arraycopy(aSupCharWidth, 0, bTmpArraySuppCharWidth, 0, iTmpIdx);
			while(iTmpIdx-- != 0) {
				// With table [1,2,0], the new entry 0 takes the old entry 1's x position and
				// width.
				iSupCharXPos[iTmpIdx]	= iTmpArraySuppCharXPos[iIndexTbl[iTmpIdx]];
				iSupCharWidth[iTmpIdx]	= bTmpArraySuppCharWidth[iIndexTbl[iTmpIdx]];
			}
			iTmpIdx = iSupChar.length;
			while(iTmpIdx-- != 0) {
				int iChrWidth = (int) iSupCharWidth[iTmpIdx];
				short chr = iSupChar[iTmpIdx];
				// 0 - 9
				if(chr >= '0' && chr <= '9') {
					if(iChrWidth >  iMaxNumChrWidth) {
						iMaxNumChrWidth = iChrWidth;
					}
				} else {
					if(iChrWidth > iMaxTxtChrWidth ) {
						iMaxTxtChrWidth = iChrWidth;
					}
				}
			}
		} else {
			// Fast-number mode leaves the arrays unsorted and iMaxTxtChrWidth at 0, taking the
			// maximum over every width entry.
			iTmpIdx = iSupCharWidth.length;
			while(iTmpIdx-- != 0) {
				if((int) iSupCharWidth[iTmpIdx] > iMaxNumChrWidth) {
					iMaxNumChrWidth = (int) iSupCharWidth[iTmpIdx];
				}
			}
		}
	}
	// ============================================================================
	// ============================================================================
	public static int BinarySearchA(	short[]		aArray,
										short		aKey)
	{
		// Needs an ascending array. It returns the match index, or ~insertionPoint (always
		// negative) on a miss. Example: key 66 in [65,67] ends with low=1 and returns -2.
		int low  = 0;
		int high = aArray.length - 1;
		while (low <= high) {
			// The unsigned shift keeps the midpoint correct even if low+high overflows int.
			int    mid    = (low + high) >>> 1;
			short  midVal = aArray[mid];
			if (midVal < aKey) {
			    low = mid + 1;
			} else if (midVal > aKey) {
			    high = mid - 1;
			} else {
			    return mid;
			}
	    }
	    return ~low; // key not found.
	}
	// ============================================================================
	// ============================================================================
	public int GetCharWidth(	char	aChar)
	{
		int RetVal = 0;
		// Characters the font lacks have width 0.
		int iTmpIdx = BinarySearchA(iSupChar, (short) aChar);
		if(iTmpIdx >= 0) {
			RetVal = (int) iSupCharWidth[iTmpIdx];
		}
		return RetVal;
	}
	// ============================================================================
	// ============================================================================
	public final int getHeight()
	{
		return iHeight;
	}
	// ============================================================================
	// ============================================================================
	public int GetTextWidth(	String	aText)
	{
		return GetTextWidth(aText, 0, aText.length());
	}
	// ============================================================================
	// ============================================================================
	public int GetTextWidth(	String	aText,
								int		aFrom,
								int		aLen)
	{
	    int iTxtWidth = 0;
		short 	chr;
		int	    iTmpIdx;
		int		iTmpCharWidth;
		// Unsupported characters add neither width nor spacing.
		while(aLen-- > 0) {
			chr = (short) aText.charAt(aFrom++);
			if(chr != KChrFormat) {
				iTmpIdx = BinarySearchA(iSupChar, chr);
				if(iTmpIdx >= 0) {
					iTmpCharWidth  = (int) iSupCharWidth[iTmpIdx];
					iTxtWidth	  += iTmpCharWidth + iHSpacing;
				}
			} else {
				// format char: skip it together with the following char
				aFrom += 1;
				aLen--;
			}
		}
		// Removes the spacing added after the last glyph. Widths 5 and 6 with spacing 1 give
		// 6+7-1=12; empty text returns -iHSpacing.
		return (iTxtWidth - iHSpacing);
	}
	// ============================================================================
	// ============================================================================
	public int DrawText(	Graphics	aG,
							int			aX,
							int			aY,
							String		aText)
	{
		return DrawText(aG, aX, aY, aText, 0, aText.length());
	}
	// ============================================================================
	// ============================================================================
	public static void BitBlt(	Image	aSrc,
								Graphics aDes,
								int		aSrcX,
								int		aSrcY,
								int		aSrcW,
								int		aSrcH,
								int		aDesX,
								int		aDesY)
	{
		// The clip exposes only the glyph's rectangle. The whole strip is then drawn shifted so
		// that source point (aSrcX, aSrcY) lands at (aDesX, aDesY); 20 is the TOP|LEFT anchor.
		aDes.setClip(aDesX, aDesY, aSrcW, aSrcH);
		aDes.drawImage(aSrc, aDesX - aSrcX, aDesY - aSrcY, 20);
	}
	// ============================================================================
	// ============================================================================
	public int DrawText(	Graphics	aG,
							int			aX,
							int			aY,
							String		aText,
							int			aFrom,
							int			aLen)
	{
		// The clip is saved because each BitBlt replaces it.
		int iClipY	 = aG.getClipY();
		int iClipH	 = aG.getClipHeight();
		int iClipX	 = aG.getClipX();
		int iClipW	 = aG.getClipWidth();
		int iTmpXPos  = aX;
		short	chr;
		int		iTmpIdx;
		int		iTmpCharWidth;
		while(aLen-- > 0) {
			chr = (short) aText.charAt(aFrom++);
			if(chr != KChrFormat) {
				iTmpIdx = BinarySearchA(iSupChar, chr);
				if(iTmpIdx >= 0) {
					iTmpCharWidth  = (int) iSupCharWidth[iTmpIdx];
					// A space only advances the pen and draws nothing.
					if(chr != ' ') {
						BitBlt(iImg,
								aG, (int) iSupCharXPos[iTmpIdx], 0,
								iTmpCharWidth, iHeight,
								iTmpXPos, aY);
					}
					iTmpXPos += iTmpCharWidth + iHSpacing;
				}
			} else {
				// format char: skip it together with the following char
				aFrom += 1;
				aLen--;
			}
		}
		aG.setClip(iClipX, iClipY, iClipW, iClipH);
		// The pen x after the last glyph, including its trailing spacing, so it is aX plus
		// GetTextWidth plus iHSpacing for non-empty text.
		return iTmpXPos;
	}
	// ============================================================================
	// ============================================================================
	public static void ConvertNum2FastNumFontArray(	int		aValue,
													byte[]	aArray,
													int		aOffset)
	{
		// Writes decimal digits least significant first, starting at aArray[aOffset+1]; a do-while
		// makes 0 still yield one digit.
		int iIdx = 1;
		do {
			aArray[aOffset + iIdx++] = (byte) (aValue % 10);
			aValue /= 10;
		} while(aValue != 0);
		// Example: 305 at offset 0 stores 5,0,3 in slots 1..3, and iIdx ends at 4, so aArray[0]=3.
		aArray[0] = (byte) (aOffset + iIdx - 1);
	}
	// ============================================================================
	// ============================================================================
	public int GetFastNumFontArrayWidth(	byte[] aArray)
	{
		int RetVal = 0;
		// aArray[0] gives the digit count, and each digit indexes iSupCharWidth directly; the
		// final spacing is then subtracted as in GetTextWidth.
		int i = aArray[0];
		while(i-- != 0) {
			RetVal += (int) iSupCharWidth[aArray[1 + i]] + iHSpacing;
		}
		return (RetVal - iHSpacing);
	}
}
