// Stand-in for an outside library's type that EmptyVideoControllerProvider names; nothing runs it.
package unnamed;

public interface VideoControllerProvider {
    VideoController2 getVideoController();
}
