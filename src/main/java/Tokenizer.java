/*
 * Splits a string into tokens separated by a single delimiter character, treating runs of
 * delimiters as one separator and ignoring leading or trailing ones. hasMoreTokens caches the
 * start of the next token in newPosition so that the following nextToken reuses it instead of
 * rescanning. countTokens counts what remains without moving the position.
 */
import java.util.NoSuchElementException;

public class Tokenizer {
  private int currentPosition, newPosition;
  private int maxPosition;
  private String str;
  private char delimiter;

  public Tokenizer(String str, char delimiter) {
    this.currentPosition = 0;
    // -1 means no position is cached from hasMoreTokens.
    this.newPosition = -1;
    this.str = str;
    this.maxPosition = str.length();
    this.delimiter = delimiter;
  }

  /**
   * Skips delimitters starting from the specified position. Returns
   * the index of the first non-delimitter character encountered.
   */
  private int skipDelimiters(int startPos) {
    int position = startPos;
    while (position < maxPosition && str.charAt(position) == delimiter) {
       position++;
    }
    return position;
  }

  /**
   * Skips ahead from startPos and returns the index of the next delimitter
   * character encountered, or maxPosition if no such delimitter is found.
   */
  private int scanToken(int startPos) {
    int position = startPos;
    while(position < maxPosition && str.charAt(position) != delimiter) {
      position++;
    }
    return position;
  }

  public boolean hasMoreTokens() {
    newPosition = skipDelimiters(currentPosition);
    return (newPosition < maxPosition);
  }

  public String nextToken() {
    /*
     * Use the position already computed in hasMoreTokens(), if any.
     */
    currentPosition = (newPosition >= 0)?
      newPosition : skipDelimiters(currentPosition);
      /* Reset these anyway */
      newPosition = -1;

      if (currentPosition >= maxPosition)
        throw new NoSuchElementException();
      int start = currentPosition;
      // The token runs up to the next delimiter or the end, and currentPosition is left on that
      // delimiter for the next call to skip. Example: "a,,b" with ',' yields "a" then "b".
      currentPosition = scanToken(currentPosition);
      return str.substring(start, currentPosition);
      }

      public int countTokens() {
        int c = 0;
        // Works on a copy of currentPosition so counting does not consume tokens.
        int cp = this.currentPosition;
        while (cp < maxPosition) {
          int p1 = skipDelimiters(cp);
          System.out.println("currpos1:"+p1);
          if (p1 < maxPosition) {
            c++;
            p1 = scanToken(p1);
            System.out.println("currpos2:"+p1);
            cp = p1;
          } else {
            break; // ends with no more tokens
          }
        }
        return c;
      }
}
