package unnamed;

/**
 * Decodes HTML character references in a string. Text that is not a usable reference is copied
 * unchanged.
 */
final class HtmlUnescaper
{
  
  private static final char[] decimalPrefix;
  private static final char[] hexPrefix;
  private static char[] upperHexDigits;
  private static char[] lowerHexDigits;

  /**
   * Remaps 128 to 159 where cp1252 has an entry, e.g. 128 becomes 8364 and 150 becomes 8211. 129,
   * 141, 143, 144 and 157 pass through unchanged, and 0 becomes 65533.
   */
  static int mapCp1252(int paramInt)
  {
    switch (paramInt)
    {
    default:
      break;
    case 128:
      paramInt = 8364;
      break;
    case 130:
      paramInt = 8218;
      break;
    case 131:
      paramInt = 402;
      break;
    case 132:
      paramInt = 8222;
      break;
    case 133:
      paramInt = 8230;
      break;
    case 134:
      paramInt = 8224;
      break;
    case 135:
      paramInt = 8225;
      break;
    case 136:
      paramInt = 710;
      break;
    case 137:
      paramInt = 8240;
      break;
    case 138:
      paramInt = 352;
      break;
    case 139:
      paramInt = 8249;
      break;
    case 140:
      paramInt = 338;
      break;
    case 142:
      paramInt = 381;
      break;
    case 145:
      paramInt = 8216;
      break;
    case 146:
      paramInt = 8217;
      break;
    case 147:
      paramInt = 8220;
      break;
    case 148:
      paramInt = 8221;
      break;
    case 149:
      paramInt = 8226;
      break;
    case 150:
      paramInt = 8211;
      break;
    case 151:
      paramInt = 8212;
      break;
    case 152:
      paramInt = 732;
      break;
    case 153:
      paramInt = 8482;
      break;
    case 154:
      paramInt = 353;
      break;
    case 155:
      paramInt = 8250;
      break;
    case 156:
      paramInt = 339;
      break;
    case 158:
      paramInt = 382;
      break;
    case 159:
      paramInt = 376;
      break;
    case 0:
      paramInt = 65533;
    }
    return paramInt;
  }

  /**
   * Reads the characters from paramInt1 up to paramInt2 as a number in base paramInt3, ignoring
   * case. For example, "1F" in base 16 gives 1, then 15 + 16 * 1 = 31. Callers scan the digit run
   * first, because a character missing from the tables adds -1.
   */
  static int parseDigits(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
    int i2;
    int i = 0;
    for (; paramInt1 < paramInt2; i = i2 + paramInt3 * i)
    {
      char c = paramString.charAt(paramInt1);
      int j = 0;
      while (true)
      {
        // A character's index in the digit tables is its digit value, in both cases.
        if (j >= upperHexDigits.length)
        {
          j = -1;
          break;
        }
        if ((c == upperHexDigits[j]) || (c == lowerHexDigits[j]))
          break;
        ++j;
      }
      int k = paramInt1 + 1;
      i2 = j;
      paramInt1 = k;
    }
    return i;
  }

  /**
   * Returns null for null, and returns the same instance when nothing is replaced. The builder is
   * only created once a reference is decoded.
   */
  static String unescapeHtml(String paramString)
  {
    if (paramString == null)
    {
      paramString = null;
    }
    else
    {
      EntityTable table = EntityTable.instance;
      StringBuilder builder = null;
      int length = paramString.length();
      // index of the last character belonging to the current reference
      int refEnd = 0;
      // start of the text not yet copied into the builder
      int copyFrom = 0;
      for (int i = 0; i < length; i++)
      {
        char c = paramString.charAt(i);
        // An '&' that ends the string stays literal.
        if (c == '&' && i + 1 < length)
        {
          int codepoint;
          if (c == '&')
          {
            char next = paramString.charAt(i + 1);
            // An '&' followed by whitespace, '<' or another '&' is literal text.
            if (next == ' ' || next == '\n' || next == '\t' || next == '\f' || next == '<' || next == '&')
              continue;
            if (next != '#')
            {
              // named reference: letters and digits, optionally closed by ';'
              int j;
              for (j = i + 1; j < length; j++)
              {
                char ch = paramString.charAt(j);
                if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z') && (ch < '0' || ch > '9'))
                  break;
              }
              // With no letters or digits after the '&', there is no named reference.
              if (j - (i + 1) <= 0)
                continue;
              if (j < length && paramString.charAt(j) == ';')
                j++;
              // The range passed to search starts at the '&' and includes the ';' when one is
              // present.
              int index = EntityTable.search(table.names, paramString, i, j);
              if (index >= 0)
              {
                codepoint = table.codepoints[index];
              }
              else
              {
                // MIN_VALUE means no name matched, so the text is left as it is.
                if (index == Integer.MIN_VALUE)
                  continue;
                // Results from -1 to -10 carry no entry index and are rejected.
                if (index >= -10)
                  throw new RuntimeException("Invalid unescape codepoint after search: " + index);
                // results below -10 encode the index of a shorter matching name
                int prefixIndex = (index + 10) * -1;
                char[] name = table.names[prefixIndex];
                codepoint = table.codepoints[prefixIndex];
                // Shortens the reference to the matched name: j becomes i + name.length. With i =
                // 10 and a 4-character name, text from 14 on is copied as ordinary text.
                j -= j - i - name.length;
              }
              // refEnd is inclusive: it is the last character of the reference.
              j--;
              refEnd = j;
            }
            else
            {
              if (i + 2 >= length)
                continue;
              char kind = paramString.charAt(i + 2);
              // "&#x" with nothing after it goes to the decimal branch. There 'x' fails the digit
              // test, so the text stays literal.
              if (kind != 'x' && kind != 'X' || i + 3 >= length)
              {
                // decimal reference
                if (kind < '0' || kind > '9')
                  continue;
                int j;
                for (j = i + 2; j < length; j++)
                {
                  char ch = paramString.charAt(j);
                  if (ch < '0' || ch > '9')
                    break;
                }
                if (j - (i + 2) <= 0)
                  continue;
                int value = parseDigits(paramString, i + 2, j, 10);
                // refEnd covers the last digit, or the ';' right after it. A reference without ';'
                // is still decoded.
                refEnd = j - 1;
                if (j < length && paramString.charAt(j) == ';')
                  refEnd++;
                codepoint = mapCp1252(value);
              }
              else
              {
                // hexadecimal reference
                int j;
                for (j = i + 3; j < length; j++)
                {
                  char ch = paramString.charAt(j);
                  if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'F') && (ch < 'a' || ch > 'f'))
                    break;
                }
                if (j - (i + 3) <= 0)
                  continue;
                int value = parseDigits(paramString, i + 3, j, 16);
                refEnd = j - 1;
                if (j < length && paramString.charAt(j) == ';')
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
          if (builder == null)
            builder = new StringBuilder(length + 5);
          if (i - copyFrom > 0)
            builder.append(paramString, copyFrom, i);
          // Moving copyFrom past the reference keeps its source text out of the output.
          copyFrom = refEnd + 1;
          // Values above 65535 need a surrogate pair. Character.toChars throws
          // IllegalArgumentException above 1114111.
          if (codepoint > Character.MAX_VALUE)
          {
            builder.append(Character.toChars(codepoint));
            // Moves i to refEnd so that the loop's i++ resumes right after the reference.
            i = refEnd;
          }
          else if (codepoint < 0)
          {
            // negative values point to entities made of two codepoints
            int[] pair = table.doubleCodepoints[codepoint * -1 - 1];
            // The entry is read at -codepoint - 1, so -1 reads entry 0. Either half may be above
            // 65535 and then takes two chars.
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
        // Copies the text after the last reference.
        if (length - copyFrom > 0)
          builder.append(paramString, copyFrom, length);
        paramString = builder.toString();
      }
    }
    return paramString;
  }

  static
  {
    char[] arrayOfChar1 = new char[2];
    arrayOfChar1[0] = 38;
    arrayOfChar1[1] = 35;
    decimalPrefix = arrayOfChar1;
    char[] arrayOfChar2 = new char[3];
    arrayOfChar2[0] = 38;
    arrayOfChar2[1] = 35;
    arrayOfChar2[2] = 120;
    hexPrefix = arrayOfChar2;
    upperHexDigits = "0123456789ABCDEF".toCharArray();
    lowerHexDigits = "0123456789abcdef".toCharArray();
  }
}
