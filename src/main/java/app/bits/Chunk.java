/*
 * Holds a copied list of items together with a count and a completeness flag; equality and hashing
 * use only the items and the flag, so two chunks that differ only in count compare equal and hash
 * alike.
 */
package app.bits;

import java.util.ArrayList;
import java.util.List;

final class Chunk {
  private final List items;
  private final int count;
  private final boolean complete;

  Chunk(List items, int count, boolean complete) {
    this.items = new ArrayList(items);
    this.count = count;
    this.complete = complete;
  }

  List getItems() {
    return this.items;
  }

  int getCount() {
    return this.count;
  }

  /**
   * Compares only the item lists, ignoring both the count and the complete flag.
   */
  boolean matches(List items) {
    return this.items.equals(items);
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof Chunk))
    {
      return false;
    }
    else
    {
      Chunk delta = (Chunk)obj;
      return this.items.equals(delta.getItems()) && this.complete == delta.complete;
    }
  }

  public int hashCode() {
    return this.items.hashCode() ^ Boolean.valueOf(this.complete).hashCode();
  }

  public String toString() {
    return "{ " + this.items + " }";
  }
}
