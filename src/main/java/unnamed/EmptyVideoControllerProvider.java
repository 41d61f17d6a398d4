/*
 * Supplies one shared provider whose video controller is always null, for callers that have no
 * controller.
 */
package unnamed;

public final class EmptyVideoControllerProvider implements VideoControllerProvider
{
    public static final VideoControllerProvider INSTANCE = new EmptyVideoControllerProvider();

    @Override
    public final VideoController2 getVideoController()
    {
        return null;
    }
}
