package app.persist;

import java.io.Serializable;

import app.persist.io.PersistableReader;
import app.persist.io.PersistableWriter;

public
interface Persistable
        extends Serializable
{

    Persistable copy();


    /**
     * @param input as instance of {@link PersistableReader}
     * @see #writeTo
     */
    void readFrom(PersistableReader input);


    /**
     * @param output as instance of {@link PersistableWriter}
     * @see #readFrom
     */
    void writeTo(PersistableWriter output);

}
