/*
 * Maps string keys to Persistable class objects so a type registered under a key can be looked up
 * later. registerPersistable must run for a key before getPersistableType asks for it, and a key
 * can never be overwritten. The map is a plain HashMap with no removal.
 */
package app.persist;

import java.util.HashMap;

public
final
class PersistableRegistry
{

    private final HashMap persistableTypes = new HashMap();


    /**
     * @param key as string
     * @see #registerPersistable
     */
    public final Class<? extends Persistable> getPersistableType(String key)
    {
        if (!this.persistableTypes.containsKey(key))
        {
            // An absent key throws UnsupportedClassVersionError, an Error rather than an
            // Exception, so a catch of Exception around the lookup will not handle it.
            throw new UnsupportedClassVersionError(
                    String.format(
                            "Cannot find Persistable type for '%s' key. Please, add it " +
                            "through 'registerPersistable' builder method.",
                            key));
        }
        return (Class) this.persistableTypes.get(key);
    }


    /**
     * @param persistableClass is instance of {@link Class}
     * @param key              as string
     * @see #getPersistableType
     */
    public final void registerPersistable(Class persistableClass, String key)
    {
        if (this.persistableTypes.containsKey(key))
        {
            // A duplicate key throws and leaves the first class in place, even when the same class
            // is registered again.
            throw new UnsupportedOperationException(
                    String.format(
                            "Registry already contains '%s' class for '%s' key. Please, don't " +
                            "add persistable by similar key twice.",
                            persistableClass.getName(),
                            key));
        }
        this.persistableTypes.put(key, persistableClass);
    }

}
