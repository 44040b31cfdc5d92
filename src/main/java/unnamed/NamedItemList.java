/*
 * Holds a settable title, null until set, and an item list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItemList {

  public final ArrayList items = new ArrayList<>();

  public String title;

}
