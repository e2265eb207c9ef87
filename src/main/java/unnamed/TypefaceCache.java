/*
 * Keeps a reference-counted, process-wide map from nonzero int keys to Typeface objects, guarded
 * by the class lock. acquire stores the first typeface given for a key and counts each later
 * acquire. release undoes one acquire and drops the entry when its count reaches zero, so each
 * acquire should be paired with one release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

public class TypefaceCache
{
  public static Paint paint = null;
  public static int loadCount = 0;
  public static int maxCount = 0;
  public static boolean initialized = false;
  public static Bitmap bitmap = null;
  public static Canvas canvas = null;
  public static int[] codes = null;
  public static SparseArray typefaces = null;

  /**
   * release needs an earlier acquire, because typefaces starts null and only acquire creates it; a
   * key with no entry is ignored.
   */
  public static synchronized void release(int paramInt)
  {
    TypefaceEntry localTypefaceEntry = (TypefaceEntry)typefaces.get(paramInt);
    if (localTypefaceEntry != null)
    {
      localTypefaceEntry.refs--;
      // Once the count hits zero the entry is removed, and the next acquire for that key starts
      // again at 1 with whatever typeface it then brings.
      if (localTypefaceEntry.refs == 0)
        typefaces.remove(paramInt);
    }
  }

  public static synchronized void acquire(int paramInt, Typeface paramTypeface)
  {
    // Key 0 and a null typeface are ignored and change nothing.
    if ((paramInt != 0) && (paramTypeface != null))
    {
      if (typefaces == null)
        typefaces = new SparseArray();
      TypefaceEntry localTypefaceEntry = (TypefaceEntry)typefaces.get(paramInt);
      // Only the first typeface given for a key is kept; later acquires with a different typeface
      // only raise the count.
      if (localTypefaceEntry == null)
      {
        localTypefaceEntry = new TypefaceEntry();
        localTypefaceEntry.typeface = paramTypeface;
        localTypefaceEntry.refs++;
        typefaces.put(paramInt, localTypefaceEntry);
      }
      else
      {
        localTypefaceEntry.refs++;
      }
    }
  }
}
