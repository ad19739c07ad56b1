package unnamed;

/** The scope a coroutine lambda runs in. */
public interface TaskScope {
}
