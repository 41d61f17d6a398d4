/*
 * Receives a result as two byte arrays: a topic and a message.
 */
package unnamed;

public interface ByteArrayCallback {
  public void onResult(byte[] topic, byte[] message);
}
