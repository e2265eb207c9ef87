/*
 * Holds one cached Typeface and the number of acquires still open for it; TypefaceCache creates it
 * with refs 1 and removes it when refs returns to 0.
 */
package unnamed;

import android.graphics.Typeface;

class TypefaceEntry
{
  Typeface typeface = null;
  int refs = 0;
}
