/*
 * Empty marker interface; ConnectionStatus implements it alongside ServiceConnection.
 */
package gms.client;

public interface GmsConnectionListener
{
}
