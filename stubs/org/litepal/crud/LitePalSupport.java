// Stand-in for LitePal's LitePalSupport (not served by any registry): base class of the rows
// that org.litepal.LitePal stores in SQLite, one table per class, one column per field.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Only save() is here; LitePal's own LitePalSupport also has update and delete methods.
 */
public class LitePalSupport {
    /** Inserts this object as a new row and sets its id field to the new row id. */
    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
