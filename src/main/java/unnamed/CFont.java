/*
 * Wraps text into lines that fit a pixel width and draws them, with inline tags that start with
 * '~' for underline, bold, colour, a reset to the default, and pictures. The word-wrapping
 * preprocess methods measure text through Fonts.fontGraphic and append each line to the shared
 * vecLineSepStr. After the lines they add two summary strings, the per-line gap counts and the
 * per-line tag widths, each a run of space-prefixed integers that getIntFromString reads back.
 * addSpaces can then justify those lines, and drawLineSeparatedText draws a window of them:
 * through drawTagText while bTags is set, or as plain strings after deleteTags. Line buffers,
 * vectors and the static sb keep their contents between calls, so reset() belongs before each new
 * text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CFont{
    /**
     * Bitmap-font geometry that setFont(Image, String, int) fills in and drawFont reads.
     * iMaxSpaces caps how many spaces addSpaces adds per gap.
     */
    public int iLengthOfAlphabet,iCharsInLine,iCharHeight,iCharGap,iNbRows,iStepX,iMaxSpaces;
    public Font fntActiveFont,fntDefFont,fntBoldFont,fntDefaultF;
    public Image imgActiveFontImage;
    public String sActiveFontCharMap,sHlpString;
    /**
     * screenWidth is stored by preprocessText and preprocessTextCh so that ~p pictures can later
     * be centred in drawTagText. iLineSpacing adds to the row pitch, and dilatationY shifts only
     * the scrolled branch of drawLineSeparatedText.
     */
    public int nbOfLinesOnScreen,iLinesOnScreen,FONT_HEIGHT,iExitColor,screenWidth,dilatationY,iLineSpacing;

    /**
     * vecLineSepStr holds the wrapped lines followed by the two summary strings. vecDefColor
     * holds, per absolute line number, the colour that line starts with, as a decimal string.
     * vecIsImage and vecImageH get a "1"/"0" flag and a picture height for each text line, but not
     * for the blank rows reserved under a picture.
     */
    public Vector vecLineSepStr,linesAddSpaces,vecDefColor,vecImageH,vecIsImage;
    /**
     * bTags selects tag-aware drawing and is cleared by deleteTags. bImgInLine marks that the line
     * being built contains a picture found in imgTempPic.
     */
    public boolean bAddedSpaces,bTags,bCentering,bImgInLine;

    /**
     * sbStr is the line being built, sbSpaces and sbTags gather the summary strings, and fixedSB
     * receives the output of deleteTags and deleteTagsP.
     */
    public StringBuffer sbStr = new StringBuffer(), sbSpaces = new StringBuffer(), sbTags = new StringBuffer(), fixedSB = new StringBuffer();
    /**
     * Static, so every instance shares one buffer, and each constructor call replaces it.
     * addSpaces and nbOfReplacementRepleace both use it as scratch.
     */
    public static StringBuffer sb;
    /**
     * Pictures addressed by the three-digit index in a ~p tag. A null slot makes the preprocessors
     * strip that tag and makes drawTagText skip it.
     */
    public Image[] imgTempPic;


    int textPosYY=0;

    public CFont() {
	imgActiveFontImage = null;
	sActiveFontCharMap = null;
	fntActiveFont = null;
	bTags = true;
	vecLineSepStr = new Vector();
	linesAddSpaces = new Vector();
	vecDefColor = new Vector();
	bAddedSpaces = false;
	iMaxSpaces = 4;
	vecImageH = new Vector();
	vecIsImage = new Vector();
	sb = new StringBuffer();
	fntBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }

    /**
     * Besides drawing, fntActiveFont supplies the height used for underlines and for picture
     * offsets, and ~d switches back to it. It must be set before drawing tagged text that uses
     * those.
     */
    public void setFont(Font objFont) { // set the active font to TrueType type
	imgActiveFontImage = null;
	fntActiveFont = objFont;
	fntDefFont = objFont;
    }
    
    public void setFontHeight(int fontHeight){
		FONT_HEIGHT = fontHeight; 
	}
    
	/**
	 * Example: a map of 60 characters in 3 rows gives 20 characters per atlas row, and a
	 * 200-pixel-wide image then gives cells 10 pixels wide. The row height comes from
	 * Fonts.fontGraphic, not from the image.
	 */
	public void setFont(Image picFont, String chrMap, int nbOfRows) { // set up active font. picFont- font texture, chrMap- texture map.
		fntActiveFont = null;		
		imgActiveFontImage = picFont;
		sActiveFontCharMap = chrMap;
		iNbRows = nbOfRows;
		iLengthOfAlphabet = sActiveFontCharMap.length();
		iCharsInLine = iLengthOfAlphabet / iNbRows;
		iStepX = imgActiveFontImage.getWidth() / iCharsInLine;
		iCharHeight = Fonts.fontGraphic.iHeight;
	}
    /**
     * @param string the string to count
     * @return the length in pixels of the string string
     */
	public int stringWidth(String string){
		
	    // All width checks in wrapping, justifying and centring pass through here, so the results
	    // depend on Fonts.fontGraphic's metrics.
	    return Fonts.fontGraphic.GetTextWidth(string);
	}
	

    
    /**
     * Clears everything the preprocess methods and drawTagText accumulate, including the static sb
     * shared by all instances. vecIsImage and vecImageH are not cleared here.
     */
    public void reset() {
		sb.setLength(0);
		vecDefColor.setSize(0);
		vecLineSepStr.setSize(0);
		linesAddSpaces.setSize(0);
		sbStr.setLength(0);
		sbSpaces.setLength(0);
		sbTags.setLength(0);
		fixedSB.setLength(0);
		textPosYY = 0;
    }

    /**
     * Returns the idx-th integer of a string built as " a b c", which must start with a space.
     * Each pass jumps to the next pair of spaces. Example: for " 3 0 2" and idx 1, the second pass
     * finds spaces 2 and 4 and parses "0". For idx 2, no later space is found, so the value runs
     * to the end and parses as 2.
     */
    public int getIntFromString(String str, int idx) {
	int iValue = 0, sIdx = 0, iStIdx = 0, nIdx = 0, actualIdx = 0;

	while (actualIdx <= idx) {
	    sIdx = str.indexOf(" ", iStIdx);
	    nIdx = str.indexOf(" ", sIdx + 1);
	    actualIdx++;
	    iStIdx = nIdx;
	}

	if (nIdx != -1) {
	    iValue = Integer.parseInt(str.substring(sIdx + 1, nIdx));
	} else {
	    iValue = Integer.parseInt(str.substring(sIdx + 1, str.length()));
	}

	return iValue;
    }

    /**
     * Replaces the first nbRepleacement literal occurrences of regex, scanning left to right.
     * Example: with n 2, "a b c d", " " and "  ", the result is "a  b  c d".
     */
    public String nbOfReplacementRepleace(int nbRepleacement, String str, String regex, String replacement) {
	String string = str, rightString, leftString;
	int repLength = replacement.length(), regLength = regex.length(), idx = str.indexOf(regex);

	// A space at position 0 is passed over, so a leading space is never widened.
	if (idx == 0 && regex == " ") {
	    idx = str.indexOf(regex, idx + 1);
	}

	sb.setLength(0);

	if (idx != -1) {
	    for (int i = 0; i < nbRepleacement; i++) {
		leftString = string.substring(0, idx);
		rightString = string.substring(idx + regLength, string.length());
		string = sb.append(leftString).append(replacement).append(rightString).toString();
		// The search resumes after the inserted replacement, so inserted text is not matched again
		// at the same spot.
		idx = string.indexOf(regex, idx + repLength);
		sb.setLength(0);
	    }
	}

	return string;
    }

    /**
     * posLine divides the font height to place the line: 1 puts it at the bottom of a 12-pixel
     * font (posY+12), 2 puts it mid-height (posY+6).
     */
    private void drawUnderlineText(String str, int posX, int posY, int posLine, Graphics g) {
		drawString(str, posX, posY, g);
		g.drawLine(posX, posY + fntActiveFont.getHeight() / posLine, posX + stringWidth(str), posY + fntActiveFont.getHeight() / posLine);
    }

    public void drawString(String string, int iPosX, int iPosY, Graphics g ) {
	Fonts.fontGraphic.DrawText(g, iPosX, iPosY, string);
    }

    /**
     * Removes all tags. A ~c tag takes 10 characters, "~c" plus an eight-character colour argument
     * like "(000000)". Every other tag takes 2, so "ab~ucd" becomes "abcd".
     */
    public String deleteTags(String str) {
		int idxOfTag = 0, lastChange = 0, startPosition = 0;
		char chTag;
	
		fixedSB.setLength(0);
		while ((idxOfTag = str.indexOf('~', startPosition)) != -1) {
		    chTag = str.charAt(idxOfTag + 1);
		    startPosition = idxOfTag + 1;
	
		    switch (chTag) {
		    case 'c':
			fixedSB.append(str.substring(lastChange, idxOfTag));
		    lastChange = idxOfTag + 10;
	
		    break;
	
		    default:
			fixedSB.append(str.substring(lastChange, idxOfTag));
	
			lastChange = idxOfTag + 2;
		    }
		}
	
		if (lastChange < str.length()) {
		    fixedSB.append(str.substring(lastChange, str.length()));
		}
	
		// After stripping, drawLineSeparatedText must not parse tags, so it falls back to
		// drawString.
		bTags = false;
		return fixedSB.toString();
    }
    
	/**
	 * Removes only ~p tags, each 7 characters long. Other tags stay in place because lastChange
	 * does not move past them.
	 */
	public String deleteTagsP(String str) {
		int idxOfTag = 0, lastChange = 0, startPosition = 0;
		char chTag;
	
		fixedSB.setLength(0);
		
		while ((idxOfTag = str.indexOf('~', startPosition)) != -1) {
		    chTag = str.charAt(idxOfTag + 1);
		    startPosition = idxOfTag + 1;
	
		    switch (chTag) {
			case 'p':
			    fixedSB.append(str.substring(lastChange, idxOfTag));
			    lastChange = idxOfTag + 7;
	
			break;
		    }
		}
	
		if (lastChange < str.length()) {
		    fixedSB.append(str.substring(lastChange, str.length()));
		}
		return fixedSB.toString();
    }

    /**
     * Word-wraps str to width without tag accounting and appends the lines, then the gap and tag
     * summaries, to vecLineSepStr. Each pass takes the next word up to the nearer space or
     * newline. The last text that still fits is kept in sHlpString and emitted when the next word
     * overflows, and scanning restarts just after it.
     */
    public Vector preprocessTextSL(String str, int width) {
	int iLengthOfString = str.length(), iActualPosition = 0, iStartPosOfSubstr = 0,
	    iEndPosOfSubstr = 0, iPosOfEndLn = 0, iPosOfSpace = 0, iPosOfPicture = 0, iNbOfSpaces = 0,
	    iHlpActualPos = 0, iHlpSpaces = 0, iHlpTags = 0, iTagWidth = 0;
	boolean newLine = false;

	if (iLengthOfString != 0) {
	    while (iActualPosition < iLengthOfString) {
		// Whichever of the next newline or space comes first ends the current word. A newline sets
		// newLine, and a space is counted in iNbOfSpaces.
		iPosOfEndLn = str.indexOf('\n', iActualPosition);
		iPosOfSpace = str.indexOf(' ', iActualPosition);

		if (iPosOfEndLn != -1 && iPosOfSpace != -1) {
			if (iPosOfEndLn < iPosOfSpace) {
			    iEndPosOfSubstr = iPosOfEndLn;
			    newLine = true;
			}
	
			if (iPosOfEndLn > iPosOfSpace) {
			    iEndPosOfSubstr = iPosOfSpace;
			    iNbOfSpaces++;
			}
		}
	
		if (iPosOfEndLn == -1 && iPosOfSpace == -1) {
			iActualPosition = iLengthOfString;
			iEndPosOfSubstr = iLengthOfString;
		}
	
		if (iPosOfEndLn != -1 && iPosOfSpace == -1) {
		    iEndPosOfSubstr = iPosOfEndLn;
		    newLine = true;
		}
	
		if (iPosOfEndLn == -1 && iPosOfSpace != -1) {
		    iEndPosOfSubstr = iPosOfSpace;
		    iNbOfSpaces++;
		}
	
		// When there is no further delimiter, the final word is appended without the extra
		// character.
		if (iPosOfEndLn == -1 && iPosOfSpace == -1) {
		    sbStr.append(str.substring(iStartPosOfSubstr, iEndPosOfSubstr));
		} else {
		    sbStr.append(str.substring(iStartPosOfSubstr, iEndPosOfSubstr + 1));
		}
	
		// A buffer holding only one word (a trailing space does not count) that is already too
		// wide is emitted as its own line instead of being split.
		if ((iNbOfSpaces == 0 || iNbOfSpaces == 1) && stringWidth(sbStr.toString()) > width) {
		    if (sbStr.toString().charAt(sbStr.toString().length() - 1) == ' ') {
				iNbOfSpaces--;
		    }
	
		    if (iNbOfSpaces == 0) {
				iStartPosOfSubstr++;
				iActualPosition++;
		
				vecLineSepStr.addElement(sbStr.toString());
				sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
				sbTags.append(" ").append(Integer.toString(iHlpTags));
		
				sbStr.setLength(0);
				iNbOfSpaces = 0;
	    	}
		}
	
		// Records the fitting candidate and its gap count. iHlpActualPos remembers where to
		// restart if the next word overflows.
		if (stringWidth(sbStr.toString()) <= width) {
		    sHlpString = sbStr.toString();
		    iHlpSpaces = iNbOfSpaces;
		    iHlpTags = iTagWidth;
	
		    // A leading space is dropped and is not a gap between words.
		    if (sHlpString.length() > 1 && sHlpString.charAt(0) == ' ') {
				sHlpString = sHlpString.substring(1, sHlpString.length());
				iHlpSpaces--;
		    }
	
		    // A trailing space stays in the text but is not counted, so iHlpSpaces is the number
		    // of inner gaps. "hello world " gives 1.
		    if (sHlpString.length() != 0 && sHlpString.charAt(sHlpString.length() - 1) == ' ') {
				iHlpSpaces--;
		    }
	
		    if (newLine) {
				// A line that is just the newline becomes " " and then "", so an empty line is
				// still emitted.
				if ((sHlpString.length() - 1) == 0) {
				    sHlpString = " ";
				}
		
				sHlpString = sHlpString.substring(0, sHlpString.length() - 1);
		
				vecLineSepStr.addElement(sHlpString);
				sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
				sbTags.append(" ").append(Integer.toString(iHlpTags));
		
				newLine = false;
				sbStr.setLength(0);
				iNbOfSpaces = 0;
		    }
	
		    iHlpActualPos = iEndPosOfSubstr;
		    iStartPosOfSubstr = iEndPosOfSubstr + 1;
		    iActualPosition = iEndPosOfSubstr + 1;
		} else {
		    // The word just added made the line too wide, so the last fitting text is emitted.
		    // Scanning restarts after iHlpActualPos, which puts the overflowing word at the start
		    // of the next line.
		    vecLineSepStr.addElement(sHlpString);
		    sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
		    sbTags.append(" ").append(Integer.toString(iHlpTags));
	
		    sbStr.setLength(0);
		    iNbOfSpaces = 0;
	
		    iStartPosOfSubstr = iHlpActualPos + 1;
		    iActualPosition = iHlpActualPos + 1;
		}
	    }
	
	    // The last fitting text becomes the final line. Its trailing space, if any, is taken off
	    // the gap count.
	    if (sHlpString.length() > 0) {
			vecLineSepStr.addElement(sHlpString);
	
			if (sHlpString.length() != 0 && sHlpString.charAt(sHlpString.length() - 1) == ' ') {
			    iNbOfSpaces--;
			}
	
			sbSpaces.append(" ").append(Integer.toString(iNbOfSpaces));
			sbTags.append(" ").append(Integer.toString(iTagWidth));
	
			sbStr.setLength(0);
	    }
	
	    // The last two elements are always the gap-count and tag-width summaries. Consumers skip
	    // them by using size() - 2.
	    vecLineSepStr.addElement(sbSpaces.toString());
	    vecLineSepStr.addElement(sbTags.toString());
	}

	return vecLineSepStr;
    }

    /**
     * Like preprocessTextSL, but the pixel width of any tags in the buffer is subtracted before
     * fitting. A ~p picture ends its line and is followed by enough empty lines to make room for
     * the image.
     */
    public Vector preprocessText(String str, int width) {
	int iFontHeight = Fonts.fontGraphic.iHeight, iLineInImg = 0, iLengthOfString = str.length(), iActualPosition = 0,
	    iStartPosOfSubstr = 0, iEndPosOfSubstr = 0, iPosOfEndLn = 0, iPosOfSpace = 0, iPosOfPicture = -1, iNbOfSpaces = 0,
	    iHlpActualPos = 0, iHlpSpaces = 0, iHlpTags = 0, iPosOfTag = 0, iIdxOfTag = 0, iTagWidth = 0, iTmpImageH = 0;
	boolean newLine = false;
	char chTag = ' ';
	String sHlpText = null;
	screenWidth = width;

	// Each tag marker is measured once, so the width it would add when measured as text can be
	// subtracted later.
	int iBTag = stringWidth("~b"), iUTag = stringWidth("~u"), iDTag = stringWidth("~d"),
	    iLTag = stringWidth("~l"), iCTag = stringWidth("~c");
		stringWidth("~p");
	sbStr.setLength(0);

	if (iLengthOfString != 0) {
	    while (iActualPosition < iLengthOfString) {
		iPosOfEndLn = str.indexOf('\n', iActualPosition);
		iPosOfSpace = str.indexOf(' ', iActualPosition);

		if (iPosOfEndLn != -1 && iPosOfSpace != -1) {
		    if (iPosOfEndLn < iPosOfSpace) {
			iEndPosOfSubstr = iPosOfEndLn;
			newLine = true;
		    }

		    if (iPosOfEndLn > iPosOfSpace) {
			iEndPosOfSubstr = iPosOfSpace;
			iNbOfSpaces++;
		    }
		}

		if (iPosOfEndLn == -1 && iPosOfSpace == -1) {
		    iActualPosition = iLengthOfString;
		    iEndPosOfSubstr = iLengthOfString;
		}

		if (iPosOfEndLn != -1 && iPosOfSpace == -1) {
		    iEndPosOfSubstr = iPosOfEndLn;
		    newLine = true;
		}

		if (iPosOfEndLn == -1 && iPosOfSpace != -1) {
		    iEndPosOfSubstr = iPosOfSpace;
		    iNbOfSpaces++;
		}

		if (iPosOfEndLn == -1 && iPosOfSpace == -1) {
		    sbStr.append(str.substring(iStartPosOfSubstr, iEndPosOfSubstr));
		} else {
		    sbStr.append(str.substring(iStartPosOfSubstr, iEndPosOfSubstr + 1));
		}

		// vypocitaj sirku tagov
		iPosOfTag = 0;
		// Tag width is recomputed over the whole buffer on every pass, since the buffer can grow
		// or be reset.
		iTagWidth = 0;

		while (sbStr.toString().indexOf("~", iPosOfTag) != -1) {
		    iIdxOfTag = sbStr.toString().indexOf("~", iPosOfTag);
		    chTag = sbStr.toString().charAt(iIdxOfTag + 1);
		    if (iIdxOfTag != -1) {
				switch (chTag) {
				    case 'u':
					iTagWidth += iUTag;
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'b':
					iTagWidth += iBTag;
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'l':
					iTagWidth += iLTag;
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'c':
				    // The ~c width also includes its eight-character argument, matching the 10
				    // characters that deleteTags and drawTagText skip.
				    sHlpText = sbStr.toString().substring(iIdxOfTag + 2, iIdxOfTag + 10);
				    iTagWidth += iCTag + stringWidth(sHlpText);
				    iPosOfTag = iIdxOfTag + 1;
				    break;
	
				    case 'd':
				    iTagWidth += iDTag;
				    iPosOfTag = iIdxOfTag + 1;
				    break;
	
				    case 'p':
						// A ~p tag carries a three-digit picture index at offsets 3 to 5 from the
						// '~'.
						newLine = false;
				    	bImgInLine = false;
				    	sHlpText = sbStr.toString().substring(iIdxOfTag + 3, iIdxOfTag + 6);
			    		int iNb = Integer.parseInt(sHlpText);
			    		String tmpStr;
	
					    	if (imgTempPic[iNb] != null) {
							iTmpImageH = imgTempPic[iNb].getHeight();
							if (iTmpImageH <= 0) {
							    iTmpImageH = 1;
							}
	    		
							// Rows reserved below the line: for a picture 40 high and a font 12
							// high, a tag at the buffer start reserves 40/12 = 3 rows, and a tag
							// after position 1 reserves 4.
							if (iIdxOfTag == 0) {
							    iLineInImg = iTmpImageH / iFontHeight;
							}
	    		
							if (iIdxOfTag > 1) {
								iLineInImg = iTmpImageH / iFontHeight + 1;
							}
			
							newLine = true;
							bImgInLine = true;
					    	} else {
								// With no image in that slot, the ~p tag is cut from the buffer so
								// it neither reserves rows nor gets drawn.
								tmpStr = deleteTagsP(sbStr.toString());
							    sbStr.setLength(0);
							    sbStr.append(tmpStr);
					    	}
	
				    iPosOfTag = iIdxOfTag + 1;
				    break;

				    default:
				    iPosOfTag = iIdxOfTag + 1;
				    break;
		    }
			}
		}

		// Visible width is the measured width minus the tag width, so tags never force a wrap.
		if ((stringWidth(sbStr.toString()) - iTagWidth) > width && (iNbOfSpaces == 0 || iNbOfSpaces == 1)) {
		    if (sbStr.toString().charAt(sbStr.toString().length() - 1) == ' ') {
			iNbOfSpaces--;
		    }

		    if (iNbOfSpaces == 0) {
			iStartPosOfSubstr++;
			iActualPosition++;
	
			vecLineSepStr.addElement(sbStr.toString());
			sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
			sbTags.append(" ").append(Integer.toString(iHlpTags));
	
			// Blank entries follow the line so the picture drawn on it has room below. Their
			// summary entries are 0, so addSpaces leaves them alone.
			if (bImgInLine) {
			    vecIsImage.addElement(Integer.toString(1));
			    vecImageH.addElement(Integer.toString(iTmpImageH));
	
			    for (int i = 0; i < iLineInImg; i++) {
				vecLineSepStr.addElement("");
				sbSpaces.append(" ").append(Integer.toString(0));
				sbTags.append(" ").append(Integer.toString(0));
			    }
			} else {
			    vecIsImage.addElement(Integer.toString(0));
			    vecImageH.addElement(Integer.toString(0));
			}
	
			bImgInLine = false;
			iTmpImageH = 0;
	
			sbStr.setLength(0);
			iNbOfSpaces = 0;
		    }
		}

		if (stringWidth(sbStr.toString()) - iTagWidth <= width) {
		    sHlpString = sbStr.toString();
		    iHlpSpaces = iNbOfSpaces;
		    iHlpTags = iTagWidth;
	
		    if (sHlpString.length() > 1 && sHlpString.charAt(0) == ' ') {
			sHlpString = sHlpString.substring(1, sHlpString.length());
			iHlpSpaces--;
		    }
	
		    if (sHlpString.length() != 0 && sHlpString.charAt(sHlpString.length() - 1) == ' ') {
			iHlpSpaces--;
		    }
	
		    if (newLine) {
			if ((sHlpString.length() - 1) == 0) {
			    sHlpString = " ";
			}
	
			sHlpString = sHlpString.substring(0, sHlpString.length() - 1);
	
			vecLineSepStr.addElement(sHlpString);
	
			if (bImgInLine) {
			    vecIsImage.addElement(Integer.toString(1));
			    vecImageH.addElement(Integer.toString(iTmpImageH));
						    
			    for (int i = 0; i < iLineInImg; i++) {
				vecLineSepStr.addElement("");
				sbSpaces.append(" ").append(Integer.toString(0));
				sbTags.append(" ").append(Integer.toString(0));
			    }
			    
			} else {
			    vecIsImage.addElement(Integer.toString(0));
			    vecImageH.addElement(Integer.toString(0));
			}
	
			bImgInLine = false;
			iTmpImageH = 0;
	
			// A line ended by a newline gets gap count 0, so addSpaces does not stretch it. Every
			// entry added here is 0, so their order relative to the picture rows makes no
			// difference.
			sbSpaces.append(" ").append(Integer.toString(0));
			sbTags.append(" ").append(Integer.toString(0));
	
			newLine = false;
			sbStr.setLength(0);
			iNbOfSpaces = 0;
		    }
	
		    iHlpActualPos = iEndPosOfSubstr;
		    iStartPosOfSubstr = iEndPosOfSubstr + 1;
		    iActualPosition = iEndPosOfSubstr + 1;
		} else {
		    vecLineSepStr.addElement(sHlpString);
		    sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
		    sbTags.append(" ").append(Integer.toString(iHlpTags));
	
		    if (bImgInLine) {
				vecIsImage.addElement(Integer.toString(1));
				vecImageH.addElement(Integer.toString(iTmpImageH));
		
				for (int i = 0; i < iLineInImg; i++) {
				    vecLineSepStr.addElement("");
				    sbSpaces.append(" ").append(Integer.toString(0));
				    sbTags.append(" ").append(Integer.toString(0));
				}
		    } else {
				vecIsImage.addElement(Integer.toString(0));
				vecImageH.addElement(Integer.toString(0));
		    }
	
		    bImgInLine = false;
		    iTmpImageH = 0;
	
		    sbStr.setLength(0);
		    iNbOfSpaces = 0;
	
		    iStartPosOfSubstr = iHlpActualPos + 1;
		    iActualPosition = iHlpActualPos + 1;
		}
	    }

	    // Flushes the last fitting text together with any picture rows it needs.
	    if (sHlpString.length() > 0) {
		vecLineSepStr.addElement(sHlpString);
		if (bImgInLine) {
		    for (int i = 0; i < iLineInImg; i++) {
			vecLineSepStr.addElement("");
			sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
			sbTags.append(" ").append(Integer.toString(iHlpTags));
		    }
		    vecIsImage.addElement(Integer.toString(1));
		    vecImageH.addElement(Integer.toString(iTmpImageH));
		} else {
		    vecIsImage.addElement(Integer.toString(0));
		    vecImageH.addElement(Integer.toString(0));
		}
	
		bImgInLine = false;
		iTmpImageH = 0;
	
		if (sHlpString.length() != 0 && sHlpString.charAt(sHlpString.length() - 1) == ' ') {
		    iNbOfSpaces--;
		}
	
		sbSpaces.append(" ").append(Integer.toString(iNbOfSpaces));
		sbTags.append(" ").append(Integer.toString(iTagWidth));
	
		sbStr.setLength(0);
	    }
	
	    vecLineSepStr.addElement(sbSpaces.toString());
	    vecLineSepStr.addElement(sbTags.toString());
	}
	return vecLineSepStr;
    }

    /**
     * Wraps character by character for text without spaces into a new local Vector, so it does not
     * touch vecLineSepStr. Tag widths accumulate over the current line and are subtracted when
     * fitting. The returned Vector holds only line strings, without the two summary elements the
     * other preprocessors add.
     */
    public Vector preprocessChina(String str, int width) {
		int iLengthOfString = str.length(), iActualPosition = 0, iEndPosOfSubstr = 0, iTagWidth = 0;
		boolean bNextLine = false;
		String spaces = null, tags = null;
		char chinesseCh = ' ';
		StringBuffer sbHlp1 = new StringBuffer(),
			sbHlp2 = new StringBuffer();
		
		Vector preprocessTxt = new Vector();
	
		while (iActualPosition < iLengthOfString) {
		
			chinesseCh = str.charAt(iActualPosition);
		
			// Each tag's marker width is added once, when its '~' is reached. ~c counts its full
			// ten-character form.
			if (chinesseCh == '~') {
			if (str.charAt(iActualPosition + 1) == 'c') {
			    iTagWidth += stringWidth("~c(000000)");
			}
			if (str.charAt(iActualPosition + 1) == 'd') {
			    iTagWidth += stringWidth("~d");
			}
			if (str.charAt(iActualPosition + 1) == 'u') {
			    iTagWidth += stringWidth("~u");
			}
			if (str.charAt(iActualPosition + 1) == 'l') {
			    iTagWidth += stringWidth("~l");
			}
			if (str.charAt(iActualPosition + 1) == 'b') {
			    iTagWidth += stringWidth("~b");
			}
			if (str.charAt(iActualPosition + 1) == 'p') {
			    iTagWidth += stringWidth("~p");
			}
			}
		
			iActualPosition++;
		
			sbHlp1.append(chinesseCh);
		
			if (chinesseCh == '\n') {
			bNextLine = true;
			}
		
			// sbHlp1 holds the raw characters for measuring. sbHlp2 is the output, with a newline
			// turned into a space.
			if ((stringWidth(sbHlp1.toString()) - iTagWidth) <= width) {
		
			if (chinesseCh == '\n') {
				chinesseCh = ' ';
			}
		
			sbHlp2.append(chinesseCh);
		
			if (bNextLine) {
				// At a newline, lines of two characters or fewer are dropped instead of emitted.
				if (sbHlp2.length() <= 2) {
				sbHlp1.setLength(0);
				sbHlp2.setLength(0);
				bNextLine = false;
				continue;
				}
		
				preprocessTxt.addElement(sbHlp2.toString());
				spaces += " 0";
				tags += " " + Integer.toString(iTagWidth);
		
				iTagWidth = 0;
		
				sbHlp1.setLength(0);
				sbHlp2.setLength(0);
				bNextLine = false;
			}
		
			} else {
			// Adding this character would overflow, so the line is emitted without it.
			preprocessTxt.addElement(sbHlp2.toString());
			spaces += " 0";
			tags += " " + Integer.toString(iTagWidth);
		
			iTagWidth = 0;
		
			sbHlp1.setLength(0);
			sbHlp2.setLength(0);
		
			// Stepping back makes the overflowing character the first one of the next line.
			iActualPosition--;
			}
		
		}
		preprocessTxt.addElement(sbHlp2.toString());
	
		return preprocessTxt;
    }

    /**
     * Same wrapping, tag-width accounting and picture-row reservation as preprocessText, writing
     * into the same shared vectors and buffers.
     */
    public Vector preprocessTextCh(String str, int width) {
	int iFontHeight = Fonts.fontGraphic.iHeight, iLineInImg = 0, iLengthOfString = str.length(), iActualPosition = 0,
	    iStartPosOfSubstr = 0, iEndPosOfSubstr = 0, iPosOfEndLn = 0, iPosOfSpace = 0, iPosOfPicture = -1, iNbOfSpaces = 0,
	    iHlpActualPos = 0, iHlpSpaces = 0, iHlpTags = 0, iPosOfTag = 0, iIdxOfTag = 0, iTagWidth = 0, iTmpImageH = 0;
	boolean newLine = false;
	char chTag = ' ';
	String sHlpText = null;
	screenWidth = width;
	char chinesseCh = ' ';

	int iBTag = stringWidth("~b"), iUTag = stringWidth("~u"), iDTag = stringWidth("~d"),
	    iLTag = stringWidth("~l"), iCTag = stringWidth("~c");
		stringWidth("~p");
	int iPosOfChar = 0;

	sbStr.setLength(0);

	if (iLengthOfString != 0) {
	    while (iActualPosition < iLengthOfString) {
		iPosOfEndLn = str.indexOf('\n', iActualPosition);
		iPosOfSpace = str.indexOf(' ', iActualPosition);
		chinesseCh = str.charAt(iActualPosition);
		iPosOfChar = str.indexOf(chinesseCh, iActualPosition);
	
		if (iPosOfEndLn != -1 && iPosOfSpace != -1) {
		    if (iPosOfEndLn < iPosOfSpace) {
			iEndPosOfSubstr = iPosOfEndLn;
			newLine = true;
		    }
	
		    if (iPosOfEndLn > iPosOfSpace) {
			iEndPosOfSubstr = iPosOfSpace;
			iNbOfSpaces++;
		    }
		}
	
		if (iPosOfEndLn == -1 && iPosOfSpace == -1) {
		    iActualPosition = iLengthOfString;
		    iEndPosOfSubstr = iLengthOfString;
		}
	
		if (iPosOfEndLn != -1 && iPosOfSpace == -1) {
		    iEndPosOfSubstr = iPosOfEndLn;
		    newLine = true;
		}
	
		if (iPosOfEndLn == -1 && iPosOfSpace != -1) {
		    iEndPosOfSubstr = iPosOfSpace;
		    iNbOfSpaces++;
		}
	
		if (iPosOfEndLn == -1 && iPosOfSpace == -1) {
		    sbStr.append(str.substring(iStartPosOfSubstr, iEndPosOfSubstr));
	
	
	
		} else {
		    sbStr.append(str.substring(iStartPosOfSubstr, iEndPosOfSubstr + 1));
	
		}
	
		// vypocitaj sirku tagov
		iPosOfTag = 0;
		iTagWidth = 0;
	
		while (sbStr.toString().indexOf("~", iPosOfTag) != -1) {
		    iIdxOfTag = sbStr.toString().indexOf("~", iPosOfTag);
		    chTag = sbStr.toString().charAt(iIdxOfTag + 1);
		    if (iIdxOfTag != -1) {
				switch (chTag) {
				    case 'u':
					iTagWidth += iUTag;
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'b':
					iTagWidth += iBTag;
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'l':
					iTagWidth += iLTag;
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'c':
					sHlpText = sbStr.toString().substring(iIdxOfTag + 2, iIdxOfTag + 10);
					iTagWidth += iCTag + stringWidth(sHlpText);
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'd':
					iTagWidth += iDTag;
					iPosOfTag = iIdxOfTag + 1;
					break;
	
				    case 'p':
					newLine = false;
					bImgInLine = false;
		
					sHlpText = sbStr.toString().substring(iIdxOfTag + 3, iIdxOfTag + 6);
		
					int iNb = Integer.parseInt(sHlpText);
		
					if (imgTempPic[iNb] != null) {
					    iTmpImageH = imgTempPic[iNb].getHeight();
		
					    if (iTmpImageH <= 0) {
						iTmpImageH = 1;
					    }
		
					    if (iIdxOfTag == 0) {
						iLineInImg = iTmpImageH / iFontHeight;
					    }
		
					    if (iIdxOfTag > 1) {
						iLineInImg = iTmpImageH / iFontHeight + 1;
					    }
		
					    newLine = true;
					    bImgInLine = true;
					} else {
					    String tmpStr = deleteTagsP(sbStr.toString());
					    sbStr.setLength(0);
					    sbStr.append(tmpStr);
					}
	
					iPosOfTag = iIdxOfTag + 1;
					break;

				    default:
					iPosOfTag = iIdxOfTag + 1;
					break;
				}
	
			}
		}
	
		if ((stringWidth(sbStr.toString()) - iTagWidth) > width && (iNbOfSpaces == 0 || iNbOfSpaces == 1)) {
		    if (sbStr.toString().charAt(sbStr.toString().length() - 1) == ' ') {
			iNbOfSpaces--;
		    }
	
		    if (iNbOfSpaces == 0) {
			iStartPosOfSubstr++;
			iActualPosition++;
	
			vecLineSepStr.addElement(sbStr.toString());
			sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
	
			sbTags.append(" ").append(Integer.toString(iHlpTags));
	
			if (bImgInLine) {
			    vecIsImage.addElement(Integer.toString(1));
			    vecImageH.addElement(Integer.toString(iTmpImageH));
	
			    for (int i = 0; i < iLineInImg; i++) {
				vecLineSepStr.addElement("");
				sbSpaces.append(" ").append(Integer.toString(0));
				sbTags.append(" ").append(Integer.toString(0));
			    }
			} else {
			    vecIsImage.addElement(Integer.toString(0));
			    vecImageH.addElement(Integer.toString(0));
			}
	
			bImgInLine = false;
			iTmpImageH = 0;
	
			sbStr.setLength(0);
			iNbOfSpaces = 0;
		    }
		}
	
		if (stringWidth(sbStr.toString()) - iTagWidth <= width) {
		    sHlpString = sbStr.toString();
		    iHlpSpaces = iNbOfSpaces;
		    iHlpTags = iTagWidth;
	
		    if (sHlpString.length() > 1 && sHlpString.charAt(0) == ' ') {
			sHlpString = sHlpString.substring(1, sHlpString.length());
			iHlpSpaces--;
		    }
	
		    if (sHlpString.length() != 0 && sHlpString.charAt(sHlpString.length() - 1) == ' ') {
			iHlpSpaces--;
		    }
	
		    if (newLine) {
			if ((sHlpString.length() - 1) == 0) {
			    sHlpString = " ";
			}
	
			sHlpString = sHlpString.substring(0, sHlpString.length() - 1);
	
			vecLineSepStr.addElement(sHlpString);
	
			if (bImgInLine) {
			    vecIsImage.addElement(Integer.toString(1));
			    vecImageH.addElement(Integer.toString(iTmpImageH));
	
			    for (int i = 0; i < iLineInImg; i++) {
				vecLineSepStr.addElement("");
				sbSpaces.append(" ").append(Integer.toString(0));
				sbTags.append(" ").append(Integer.toString(0));
			    }
	
	
	
			} else {
			    vecIsImage.addElement(Integer.toString(0));
			    vecImageH.addElement(Integer.toString(0));
			}
	
			bImgInLine = false;
			iTmpImageH = 0;
	
			sbSpaces.append(" ").append(Integer.toString(0));
			sbTags.append(" ").append(Integer.toString(0));
	
			newLine = false;
			sbStr.setLength(0);
			iNbOfSpaces = 0;
		    }
	
	
		    iHlpActualPos = iEndPosOfSubstr;
		    iStartPosOfSubstr = iEndPosOfSubstr + 1;
		    iActualPosition = iEndPosOfSubstr + 1;
		} else {
		    vecLineSepStr.addElement(sHlpString);
		    sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
	
		    sbTags.append(" ").append(Integer.toString(iHlpTags));
	
		    if (bImgInLine) {
				vecIsImage.addElement(Integer.toString(1));
				vecImageH.addElement(Integer.toString(iTmpImageH));
		
				for (int i = 0; i < iLineInImg; i++) {
				    vecLineSepStr.addElement("");
				    sbSpaces.append(" ").append(Integer.toString(0));
				    sbTags.append(" ").append(Integer.toString(0));
				}
		    } else {
				vecIsImage.addElement(Integer.toString(0));
				vecImageH.addElement(Integer.toString(0));
		    }
	
		    bImgInLine = false;
		    iTmpImageH = 0;
	
		    sbStr.setLength(0);
		    iNbOfSpaces = 0;
		    
		    iStartPosOfSubstr = iHlpActualPos + 1;
		    iActualPosition = iHlpActualPos + 1;
		}
	    }
	    
	    if (sHlpString.length() > 0) {
		vecLineSepStr.addElement(sHlpString);
	
		if (bImgInLine) {
		    for (int i = 0; i < iLineInImg; i++) {
			vecLineSepStr.addElement("");
			sbSpaces.append(" ").append(Integer.toString(iHlpSpaces));
			sbTags.append(" ").append(Integer.toString(iHlpTags));
		    }
	
		    vecIsImage.addElement(Integer.toString(1));
		    vecImageH.addElement(Integer.toString(iTmpImageH));
		} else {
		    vecIsImage.addElement(Integer.toString(0));
		    vecImageH.addElement(Integer.toString(0));
		}
	
		bImgInLine = false;
		iTmpImageH = 0;
	
		if (sHlpString.length() != 0 && sHlpString.charAt(sHlpString.length() - 1) == ' ') {
		    iNbOfSpaces--;
		}
	
		sbSpaces.append(" ").append(Integer.toString(iNbOfSpaces));
		sbTags.append(" ").append(Integer.toString(iTagWidth));
	
		sbStr.setLength(0);
	    }
	
	
	    vecLineSepStr.addElement(sbSpaces.toString());
	    vecLineSepStr.addElement(sbTags.toString());
	}
	
	return vecLineSepStr;
    }

    /**
     * Justifies lines from a preprocessed vector, whose last two elements are the summaries. Spare
     * width is shared among a line's gaps, at most iMaxSpaces extra per gap. Results go into
     * linesAddSpaces, and lines with no gaps are copied unchanged.
     */
    public Vector addSpaces(Vector vector, int width) {
	int addForEach, addSpace, stringLength, spaceSize, parseint, nbSpaces;
	// Excludes the two summary strings at the end.
	int vectorLength = vector.size() - 2;

	spaceSize = stringWidth(" ");

	String spaces = vector.elementAt(vectorLength).toString(), spacesT = vector.elementAt(vectorLength + 1).toString();

	bAddedSpaces = true;

	for (int i = 0; i < vectorLength; i++) {
	    sHlpString = vector.elementAt(i).toString();
	
	    // Tag markers are not drawn, so their width is taken off before measuring the spare room.
	    stringLength = stringWidth(sHlpString) - getIntFromString(spacesT, i);
	
	    // Example: width 100, visible text 65 and a space 5 wide give 7 spare spaces. Over 3 gaps
	    // that is addForEach 2 and remainder addSpace 1.
	    nbSpaces = (width - stringLength) / spaceSize;
	
	    parseint = getIntFromString(spaces, i);
	
	    if (parseint == 0) {
			linesAddSpaces.addElement(sHlpString);
	    } else {
			if (parseint >= 0) {
			    addForEach = nbSpaces / parseint;
			} else {
			    addForEach = 0;
			}
			
			// Capping stops a short line with few gaps from spreading into huge holes.
			if (addForEach > iMaxSpaces) {
			    addForEach = iMaxSpaces;
			}
	
			if (parseint >= 0) {
			    addSpace = nbSpaces % parseint;
			} else {
			    addSpace = 0;
			}
	
			if (addSpace > iMaxSpaces) {
			    addSpace = iMaxSpaces;
			}
	
			// The replacement is one original space plus addForEach extra ones. With the example,
			// each of "a b c d"'s gaps becomes 3 spaces.
			sb.append(" ");
	
			if (addForEach != 0) {
			    for (int x = 0; x < addForEach; x++) {
				sb.append(" ");
			    }
			    // sb.toString() is evaluated before nbOfReplacementRepleace clears sb, so the
			    // replacement string survives that clearing.
			    sHlpString = nbOfReplacementRepleace(parseint, sHlpString, " ", sb.toString());
			    // The remainder goes into the leftmost run of spaces. In the example "a   b   c
			    // d" becomes "a    b   c   d".
			    sHlpString = nbOfReplacementRepleace(addSpace, sHlpString, " ", "  ");
			    linesAddSpaces.addElement(sHlpString);
			}
	
			if (addSpace != 0 && addForEach == 0) {
			    sHlpString = nbOfReplacementRepleace(addSpace, sHlpString, " ", "  ");
			    linesAddSpaces.addElement(sHlpString);
			}
	
			if (addForEach == 0 && addSpace == 0) {
			    linesAddSpaces.addElement(sHlpString);
			}
	
			sb.setLength(0);
	    }
	}
	// These two entries keep the layout of a preprocessed vector. As a tag summary, "0" makes
	// getIntFromString return 0 for every index: with no space, sIdx and nIdx stay -1 and the
	// whole "0" is parsed.
	linesAddSpaces.addElement("0");
	linesAddSpaces.addElement("0");
	return linesAddSpaces;
    }

    /**
     * Draws with the bitmap atlas, which setFont(Image, String, int) must have set up first.
     */
    public void drawFont(int posX, int posY, String str, int chG, Graphics g) { // draws a string. posX, posY- position of left upper
									       // corner, str- text, chG- space between
									       // chars
	int iStrLen, iOfsX,iIncX;
	char c;
	iStrLen = str.length();
	iOfsX = posX;
	iCharGap = chG;
	iIncX = iStepX + iCharGap;

	for (int i = 0; i < iStrLen; i++) {

		c = str.charAt(i);
		// The character's index in the map gives its atlas cell. With 20 per row, index 23 gives
		// column 3, row 1.
		int idx = sActiveFontCharMap.indexOf(c);
		int ix = idx % iCharsInLine;
		int iy = idx / iCharsInLine;
		 
		// The clip is set to one cell at the pen position and is left in place after the loop.
		g.setClip(iOfsX, posY, iStepX, Fonts.fontGraphic.iHeight);
		// The whole atlas is shifted so that only the chosen cell falls inside the clip. 20 is
		// Graphics.TOP | Graphics.LEFT, and with 10-pixel cells index 23 draws the atlas at (x-30,
		// y-height).
		g.drawImage(imgActiveFontImage, iOfsX - ix * iStepX, posY - iy * Fonts.fontGraphic.iHeight, 20);
		iOfsX += iIncX;
		// zvacsi x ofset o aktualnu sírku znaku
	}
    }

    /**
     * Draws one wrapped line, treating each '~' as the start of a segment that runs to the next
     * '~' or the end. The index argument is replaced by line + strLine, the absolute line number,
     * which is used to look up and record the colour the line starts with in vecDefColor. A colour
     * set by ~c therefore carries over into the following wrapped lines.
     */
    public void drawTagText(String str, int posX, int posY, int index, int line, int lineCount, int strLine, Graphics g) {
	int position = 0,defaultColor, startIndex, nxtIndex;
	char sTag = ' ';
	defaultColor = g.getColor();
	g.getFont();
	String str2 = " ";
	sHlpString = str;

	if (str.length() != 0) {
	    startIndex = sHlpString.indexOf("~");
	    nxtIndex = sHlpString.indexOf("~", startIndex + 1);

	    index = line + strLine;

	    // The first line drawn records the Graphics colour as the default and as the current exit
	    // colour.
	    if (vecDefColor.size() == 0) {
		vecDefColor.addElement(Integer.toString(defaultColor));
		iExitColor = defaultColor;
	    }
	    
	    // The first time a line is drawn, it inherits the colour left at the end of the previous
	    // line.
	    if (vecDefColor.size() == index) {
		vecDefColor.addElement(Integer.toString(iExitColor));
	    }

	    if (vecDefColor.size() >= index) {
		g.setColor(Integer.parseInt(vecDefColor.elementAt(index).toString()));
	    }

	    // With no tag, the whole string is drawn. The loop below then finds no tag and exits after
	    // one pass.
	    if (startIndex == -1) {
		startIndex = 0;
		drawString(str, posX, posY, g);
	    } else {
		if (nxtIndex == -1) {
		    nxtIndex = sHlpString.length();
		}

		// Text before the first tag is drawn plainly, and position tracks the pen offset in
		// pixels.
		str2 = sHlpString.substring(0, startIndex);

		sTag = sHlpString.charAt(startIndex + 1);
		position = stringWidth(str2);

		drawString(str2, posX, posY, g);
	    }

	    while (startIndex != -1) {
		switch (sTag) {
		    case 'u':
		    str2 = sHlpString.substring(startIndex + 2, nxtIndex);
		    drawUnderlineText(str2, posX + position, posY, 1, g);
		
		    position += stringWidth(str2);
		    break;
	
		    case 'l':
		    str2 = sHlpString.substring(startIndex + 2, nxtIndex);
		    drawUnderlineText(str2, posX + position, posY, 2, g);
	
		    position += stringWidth(str2);
		    break;
	
		    case 'b':
		    str2 = sHlpString.substring(startIndex + 2, nxtIndex);
		    // A small bold system font is set on g. ~d switches back to fntActiveFont.
		    fntDefaultF = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		    g.setFont(fntDefaultF);
		    drawString(str2, posX + position, posY, g);
		    position += stringWidth(str2);
	
		    break;
	
		    case 'c':
			String sColor,hexColor;
		
		    str2 = sHlpString.substring(startIndex + 2, nxtIndex);
		
		    // The argument has six hex digits after its first character, so "~c(ff0000)Hi" gives
		    // 0xFF0000, and "Hi" begins ten characters after the '~'.
		    sColor = str2.substring(1,7);
		
		    hexColor = sColor;
		
		    int farba = Integer.parseInt(hexColor, 16);
		
		    str2 = sHlpString.substring(startIndex + 10, nxtIndex);
		    g.setColor(farba);
		    drawString(str2, posX + position, posY, g);
		    position += stringWidth(str2);
		
		    // Remembered so that the next line starts in this colour.
		    iExitColor = farba;
		    break;
	
		    case 'd':
		    str2 = sHlpString.substring(startIndex + 2, nxtIndex);
		    // ~d restores the colour and font the line began with and makes that the exit colour
		    // again.
		    g.setColor(defaultColor);
	
		    g.setFont(fntActiveFont);
		    drawString(str2, posX + position, posY, g);
	
		    position += stringWidth(str2);
		    iExitColor = defaultColor;
	
		    break;
	
		    case 'p':
			int iNb;
			String sHlpText;
	
			sHlpText = sHlpString.substring(startIndex + 3, startIndex + 6);
			iNb = Integer.parseInt(sHlpText);
	
			if (imgTempPic[iNb] == null) {
			    break;
			}
	
			// The picture is centred in screenWidth. It is drawn at the line top when the tag
			// opens the line, otherwise one font height lower.
			if (startIndex == 0) {
			    int posXp = (screenWidth >> 1) - (imgTempPic[iNb].getWidth() >> 1);
			    g.drawImage(imgTempPic[iNb], posX + posXp, posY, 0);
			} else {
			    int posXp = (screenWidth >> 1) - (imgTempPic[iNb].getWidth() >> 1);
			    int posYp = fntActiveFont.getHeight();
			    g.drawImage(imgTempPic[iNb], posX + posXp, posY + posYp, 0);
			}
	
		    break;
		}
	
		// When no tag remains, startIndex is -1 and charAt(0) is read, which works because str is
		// non-empty. The loop then ends.
		startIndex = sHlpString.indexOf("~", startIndex + 1);
		sTag = sHlpString.charAt(startIndex + 1);
	
		nxtIndex = sHlpString.indexOf("~", startIndex + 1);
	
		if (nxtIndex == -1) {
		    nxtIndex = sHlpString.length();
		}
	    }
	    
			// The Graphics colour is restored so later drawing is unaffected. The line's exit
			// colour lives on in iExitColor.
			g.setColor(defaultColor);
	}
	index = line + strLine;
	
	// Empty lines also record an entry, so later lines keep their index.
	if (vecDefColor.size() == index) {
	    vecDefColor.addElement(Integer.toString(iExitColor));
	}

    }

    /**
     * Draws lines of a preprocessed or justified vector from startLine, one row pitch apart. The
     * last element supplies the tag widths for centring.
     */
    public void drawLineSeparatedText(Vector text, int startLine, int posX, int posY, int width, int height, Graphics g) {
	String sTags;
	int center;
	int iFontHeight = Fonts.fontGraphic.iHeight + iLineSpacing;
	// Example: a height of 60 with a 12-pixel font and no spacing gives 5 visible rows.
	iLinesOnScreen = height / iFontHeight;

	int textSize = text.size() - 2;

	sTags = text.elementAt(text.size() - 1).toString();

	// With more lines than rows, a window from startLine is drawn, stopping early at the end of
	// the text. Otherwise every line is drawn.
	if (textSize >= iLinesOnScreen) {
	    for (int i = 0; i < iLinesOnScreen; i++) {
		if (i + startLine < textSize) {
		    if (bCentering) {
			// Centring offset is half the unused width. For width 120, a measured width of 80 and
			// tags of 10, the visible width is 70, center is 50 and the line moves 25 pixels
			// right.
			center = width - stringWidth(text.elementAt(startLine + i).toString()) + getIntFromString(sTags, startLine + i);
		    } else {
			center = 0;
		    }

		    if (bTags) {
			// drawTagText's line and strLine arguments are i and startLine, which it adds into the
			// absolute line number used for colour carry-over.
			drawTagText(text.elementAt(startLine + i).toString(), posX + center / 2, posY + dilatationY, i - startLine, i,
				iLinesOnScreen, startLine, g);
		    } else if (!bTags) {
			drawString(text.elementAt(startLine + i).toString(), posX + center / 2, posY, g);
		    }

		    posY += iFontHeight;
		} else {
		    break;
		}
	    }
	} else {
	    for (int j = 0; j < textSize; j++) {
		if (bCentering) {
		    center = width - stringWidth(text.elementAt(j).toString()) + getIntFromString(sTags, j);
		} else {
		    center = 0;
		}
		if (bTags) {
		    drawTagText(text.elementAt(startLine + j).toString(), posX + center / 2, posY, j - startLine, j, iLinesOnScreen,
			    startLine, g);
		} else if (!bTags) {
		    drawString(text.elementAt(startLine + j).toString(), posX + center / 2, posY, g);
		}
		posY += iFontHeight;
	    }
	}
    }

}
