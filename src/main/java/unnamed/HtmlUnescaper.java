/*
 * Turns HTML character references in a string into the characters they denote. unescapeHtml walks
 * the text once. It looks up a named reference in EntityTable.instance, which yields one code
 * point, an index into a table of two-code-point entities, or a shorter matching prefix. A decimal
 * or hex reference is read by parseDigits and passed through mapCp1252. Replacements and the text
 * between them go into a StringBuilder made only when needed; the closing ';' is optional, and
 * anything that forms no reference or exceeds Character.MAX_CODE_POINT stays as written.
 */
package unnamed;

final class HtmlUnescaper
{
  
  private static final char[] decimalPrefix;
  private static final char[] hexPrefix;
  /**
   * Each character's position in these tables is its digit value, and parseDigits checks both
   * tables at the same index, so the two must keep the same order.
   */
  private static char[] upperHexDigits;
  private static char[] lowerHexDigits;

  /**
   * Maps the value of a numeric reference: each listed value from 128 to 159 becomes another code
   * point (for example 128 gives 8364), and 0 gives 65533. Values that are not listed, including
   * 129, 141, 143, 144 and 157, come back unchanged.
   */
  static int mapCp1252(int codepoint)
  {
    switch (codepoint)
    {
    default:
      break;
    case 128:
      codepoint = 8364;
      break;
    case 130:
      codepoint = 8218;
      break;
    case 131:
      codepoint = 402;
      break;
    case 132:
      codepoint = 8222;
      break;
    case 133:
      codepoint = 8230;
      break;
    case 134:
      codepoint = 8224;
      break;
    case 135:
      codepoint = 8225;
      break;
    case 136:
      codepoint = 710;
      break;
    case 137:
      codepoint = 8240;
      break;
    case 138:
      codepoint = 352;
      break;
    case 139:
      codepoint = 8249;
      break;
    case 140:
      codepoint = 338;
      break;
    case 142:
      codepoint = 381;
      break;
    case 145:
      codepoint = 8216;
      break;
    case 146:
      codepoint = 8217;
      break;
    case 147:
      codepoint = 8220;
      break;
    case 148:
      codepoint = 8221;
      break;
    case 149:
      codepoint = 8226;
      break;
    case 150:
      codepoint = 8211;
      break;
    case 151:
      codepoint = 8212;
      break;
    case 152:
      codepoint = 732;
      break;
    case 153:
      codepoint = 8482;
      break;
    case 154:
      codepoint = 353;
      break;
    case 155:
      codepoint = 8250;
      break;
    case 156:
      codepoint = 339;
      break;
    case 158:
      codepoint = 382;
      break;
    case 159:
      codepoint = 376;
      break;
    case 0:
      codepoint = 65533;
    }
    return codepoint;
  }

  /**
   * Reads the characters from start up to end as a number in base radix, ignoring
   * case. For example, "1F" in base 16 gives 1, then 15 + 16 * 1 = 31. Callers scan the digit run
   * first, because a character missing from the tables adds -1.
   */
  static int parseDigits(String text, int start, int end, int radix)
  {
    int i2;
    int i = 0;
    // The update folds the digit found in the body into the total after each pass, so every
    // earlier digit is multiplied by radix once for each later digit.
    for (; start < end; i = i2 + radix * i)
    {
      char c = text.charAt(start);
      int j = 0;
      while (true)
      {
        if (j >= upperHexDigits.length)
        {
          j = -1;
          break;
        }
        if ((c == upperHexDigits[j]) || (c == lowerHexDigits[j]))
          break;
        ++j;
      }
      int k = start + 1;
      i2 = j;
      start = k;
    }
    return i;
  }

  static String unescapeHtml(String text)
  {
    // A null input gives null.
    if (text == null)
    {
      text = null;
    }
    else
    {
      EntityTable table = EntityTable.instance;
      StringBuilder builder = null;
      int length = text.length();
      // index of the last character belonging to the current reference
      int refEnd = 0;
      // start of the text not yet copied into the builder
      int copyFrom = 0;
      // Each pass either leaves the character alone or appends a replacement and sets i to refEnd,
      // so the loop's i++ resumes right after the reference.
      for (int i = 0; i < length; i++)
      {
        char c = text.charAt(i);
        // An '&' as the last character cannot start a reference and stays in the text.
        if (c == '&' && i + 1 < length)
        {
          int codepoint;
          if (c == '&')
          {
            char next = text.charAt(i + 1);
            // '&' followed by whitespace, '<' or another '&' is plain text; with "&&", the second
            // '&' is examined on the next pass.
            if (next == ' ' || next == '\n' || next == '\t' || next == '\f' || next == '<' || next == '&')
              continue;
            if (next != '#')
            {
              // named reference: letters and digits, optionally closed by ';'
              int j;
              for (j = i + 1; j < length; j++)
              {
                char ch = text.charAt(j);
                if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z') && (ch < '0' || ch > '9'))
                  break;
              }
              // An '&' followed by no letter or digit, such as "&-", is left as text.
              if (j - (i + 1) <= 0)
                continue;
              // The ';' is optional and, when present, is passed to the search as part of the
              // name.
              if (j < length && text.charAt(j) == ';')
                j++;
              // The search gets the text from the '&' at i up to j, so any match is measured from
              // the '&'.
              int index = EntityTable.search(table.names, text, i, j);
              if (index >= 0)
              {
                codepoint = table.codepoints[index];
              }
              else
              {
                if (index == Integer.MIN_VALUE)
                  continue;
                // Results from -10 to -1 have no meaning here and abort the whole call with a
                // RuntimeException.
                if (index >= -10)
                  throw new RuntimeException("Invalid unescape codepoint after search: " + index);
                // results below -10 encode the index of a shorter matching name
                int prefixIndex = (index + 10) * -1;
                // A result of -13 gives prefixIndex 3, the entry whose name matched only the start
                // of the scanned run.
                char[] name = table.names[prefixIndex];
                codepoint = table.codepoints[prefixIndex];
                // This sets j to i plus the name's length: with the '&' at 5 and a name of length
                // 4, j becomes 9 and refEnd 8, so the rest of the run stays as text.
                j -= j - i - name.length;
              }
              j--;
              refEnd = j;
            }
            else
            {
              // "&#" at the end of the text is left as it is.
              if (i + 2 >= length)
                continue;
              char kind = text.charAt(i + 2);
              // "&#x" or "&#X" with nothing after it falls into this decimal branch, where 'x' is
              // no digit, so it stays text.
              if (kind != 'x' && kind != 'X' || i + 3 >= length)
              {
                // decimal reference
                if (kind < '0' || kind > '9')
                  continue;
                int j;
                for (j = i + 2; j < length; j++)
                {
                  char ch = text.charAt(j);
                  if (ch < '0' || ch > '9')
                    break;
                }
                if (j - (i + 2) <= 0)
                  continue;
                // For "&#65;" at i = 0, the digits span 2 to 3 and j is 4; parseDigits gives 6,
                // then 5 + 10 * 6 = 65.
                int value = parseDigits(text, i + 2, j, 10);
                refEnd = j - 1;
                // Without a ';', refEnd stays on the last digit; with one, the reference also
                // swallows the ';'.
                if (j < length && text.charAt(j) == ';')
                  refEnd++;
                codepoint = mapCp1252(value);
              }
              else
              {
                // hexadecimal reference
                int j;
                for (j = i + 3; j < length; j++)
                {
                  char ch = text.charAt(j);
                  if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'F') && (ch < 'a' || ch > 'f'))
                    break;
                }
                // The scan only accepts hex digits, so every character handed to parseDigits is
                // found in its tables.
                if (j - (i + 3) <= 0)
                  continue;
                // For "&#x1F;" at i = 0, the digits span 3 to 4, value is 31, and refEnd ends on
                // the ';' at 5.
                int value = parseDigits(text, i + 3, j, 16);
                refEnd = j - 1;
                if (j < length && text.charAt(j) == ';')
                  refEnd++;
                codepoint = mapCp1252(value);
              }
            }
          }
          else
          {
            codepoint = 0;
          }
          // A value above the largest code point leaves the text literal.
          if (codepoint > Character.MAX_CODE_POINT)
            continue;
          // The builder is created only when the first reference is replaced, so input with no
          // references comes back as the same String object.
          if (builder == null)
            builder = new StringBuilder(length + 5);
          // Copies the literal text between the previous reference and this '&'.
          if (i - copyFrom > 0)
            builder.append(text, copyFrom, i);
          // Moving copyFrom past refEnd leaves the reference's own characters out of the output.
          copyFrom = refEnd + 1;
          // Values above 65535 do not fit in one char, so Character.toChars writes them as a
          // surrogate pair.
          if (codepoint > Character.MAX_VALUE)
          {
            builder.append(Character.toChars(codepoint));
            i = refEnd;
          }
          else if (codepoint < 0)
          {
            // negative values point to entities made of two codepoints
            int[] pair = table.doubleCodepoints[codepoint * -1 - 1];
            // A codepoint of -1 reads doubleCodepoints[0] and -2 reads [1]; each half is appended
            // as one char or as a surrogate pair, depending on its size.
            if (pair[0] > Character.MAX_VALUE)
              builder.append(Character.toChars(pair[0]));
            else
              builder.append((char) pair[0]);
            if (pair[1] > Character.MAX_VALUE)
              builder.append(Character.toChars(pair[1]));
            else
              builder.append((char) pair[1]);
            i = refEnd;
          }
          else
          {
            builder.append((char) codepoint);
            i = refEnd;
          }
        }
      }
      if (builder != null)
      {
        // Appends whatever follows the last replaced reference.
        if (length - copyFrom > 0)
          builder.append(text, copyFrom, length);
        text = builder.toString();
      }
    }
    return text;
  }

  static
  {
    decimalPrefix = new char[] { '&', '#' };
    hexPrefix = new char[] { '&', '#', 'x' };
    upperHexDigits = "0123456789ABCDEF".toCharArray();
    lowerHexDigits = "0123456789abcdef".toCharArray();
  }
}
