// Stand-in for an outside library's type that BooleanCallbackAdapter and VideoPlayer name; nothing runs it.
package unnamed;

public interface VideoPlaybackListener {
    void onResult(boolean statusCode);
}
