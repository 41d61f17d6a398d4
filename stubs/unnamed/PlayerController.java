// Stand-in for a Play services ads type that VideoPlayer names; nothing runs it.
package unnamed;

public interface PlayerController {
}
