package app.persist.io;

/** Reads the fields of an {@link app.persist.Persistable} back in the order they were written. */
public interface PersistableReader {
    String readString();

    int readInt();

    boolean readBoolean();

    Object readValue();
}
