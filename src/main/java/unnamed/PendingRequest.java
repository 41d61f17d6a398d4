/*
 * Mutable holder pairing a pending task with a Boolean result future.
 */
package unnamed;

public final class PendingRequest {
    public PendingTask<?> task;


    public ResultFuture<Boolean> enabledFuture;
    public PendingRequest(){

    }
}
