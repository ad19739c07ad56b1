package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** The empty payload of an event that carries only its type. */
public final class UpdateEvents extends AbstractMap<Object, Object> {
    public static final UpdateEvents INSTANCE = new UpdateEvents();

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
