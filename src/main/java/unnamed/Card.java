/*
 * Models one playing card: a rank 1..13, a color number 0..3 mapped to a one-letter code, a
 * distributed flag that callers set, and a short text form such as "Kh" built from rank and color
 * code.
 */
package unnamed;

public class Card
{

  public int value;
  private String co;
  public int iColorNR;
  private boolean distributed;
  public boolean bWinCard;

  public Card(int v, int color)
  {
    // The constructor's v is zero-based, while value is stored one-based, so 1 is the ace.
    value = v + 1;
    distributed = false;
    iColorNR = color;
    bWinCard = false;

    // A color outside 0..3 leaves co null, which getCardString would concatenate as "null".
    switch(color) {
      case 0:
        co = "h";
        break;

      case 1:
        co = "d";
        break;

      case 2:
        co = "c";
        break;

      case 3:
        co = "s";
        break;

      default:
        break;
    }
  }




  public int getValue ()
  {
    return value;
  }

  public int getValueAceModif ()
  {
    // The ace ranks above the king (14) in comparisons that use this method.
    if ( value == 1 )
      return 14;
    else
      return value;
  }

  public int getColNr ()
  {
    return iColorNR;
  }

  public void setDistrib (boolean bool)
  {
    distributed = bool;
  }

  public boolean isDistributed ()
  {
    return distributed;
  }

  public String getColor ()
  {
    return co;
  }

  public String getCardString ()
  {
    String tmp = "";
    // Values outside 1..13 return an empty string.
    switch(value) {
      case 1:
        tmp = "A" + co;
        break;

      case 2:
        tmp = "2" + co;
        break;

      case 3:
        tmp = "3" + co;
        break;

      case 4:
        tmp = "4" + co;
        break;

      case 5:
        tmp = "5" + co;
        break;

      case 6:
        tmp = "6" + co;
        break;

      case 7:
        tmp = "7" + co;
        break;

      case 8:
        tmp = "8" + co;
        break;

      case 9:
        tmp = "9" + co;
        break;

      case 10:
        tmp = "10" + co;
        break;

      case 11:
        tmp = "J" + co;
        break;

      case 12:
        tmp = "Q" + co;
        break;

      case 13:
        tmp = "K" + co;
        break;

      default:
        break;
    }

    return tmp;

  }


}
