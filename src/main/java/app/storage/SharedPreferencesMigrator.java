/*
 * Moves values from registered SharedPreferences files into a PreferenceStore. Sources are added
 * first and then copied in registration order, one editor and one commit per source. Each source
 * is emptied only after its copy commits.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import prefs.PreferenceStore.PreferenceEditor;
import prefs.PreferenceStore;

public final class SharedPreferencesMigrator {

  /**
   * Order matters: a key present in several sources ends with the value from the last one
   * migrated.
   */
  private final ArrayList<SharedPreferences> preferencesList = new ArrayList();

  public SharedPreferencesMigrator() {
  }

  public final void addPreferences(SharedPreferences prefs) {
    preferencesList.add(prefs);
  }

  public final void migrateTo(PreferenceStore prefStore) {
    SharedPreferences prefs;
    Map<String, ?> obj;
    PreferenceEditor editor;
    for(Iterator<SharedPreferences> iterator = preferencesList.iterator(); iterator.hasNext();) {
      prefs = iterator.next();
      obj = prefs.getAll();
      // Empty sources are skipped, so no editor is opened and nothing is committed for them.
      if(obj.isEmpty()) {
        continue;
      }
      editor = prefStore.edit();

      // Each value is routed by its runtime type. Any value that is none of these six types is not
      // copied. Note that the int and long setters take the value before the key.
      for(Object key: obj.keySet()) {

        Object v = obj.get(key);
        if( v instanceof String) {
          editor.putString((String)key, (String)v);
        }
        if( v instanceof Set) {
          // The set is cast unchecked to Set<String>, relying on SharedPreferences storing only
          // string sets.
          editor.putStringSet((String)key, (Set<String>)v);
        }
        if( v instanceof Integer) {
          editor.putIntValue((Integer)v, (String) key);
        }
        if( v instanceof Long) {
          editor.putLongValue((Long)v, (String) key);
        }
        if( v instanceof Float) {
          editor.putFloatValue((String) key, (Float)v);
        }
        if( v instanceof Boolean) {
          editor.putBooleanValue((String) key, (Boolean)v);
        }
      }

      // Clearing only after a successful commit means a failed commit leaves the source intact for
      // a later attempt.
      if(editor.commit()) {
        prefs.edit().clear().commit();
      }
    }
  }
}
