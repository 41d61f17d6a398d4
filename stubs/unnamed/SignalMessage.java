// Stand-in for a Play services ads type that ElapsedTimeTask names; nothing runs it.
package unnamed;

public class SignalMessage {
    public int fieldFlags;
    public int extraFieldFlags;
    public long currentTime;
    public long elapsedTime;
    public long startTime;

    public interface Builder {
    }
}
