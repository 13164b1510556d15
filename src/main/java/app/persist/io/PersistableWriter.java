package app.persist.io;

/** Writes the fields of an {@link app.persist.Persistable} in order. */
public interface PersistableWriter {
    void writeString(String value);

    void writeInt(int value);

    void writeBoolean(boolean value);
}
