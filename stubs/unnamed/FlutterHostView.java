package unnamed;

import android.content.Context;
import android.view.View;

/** Stand-in for Flutter's host view: a plain View with its renderer; nothing is drawn. */
public final class FlutterHostView extends View {
    public final ViewRenderer renderer = new ViewRenderer();

    public FlutterHostView(Context context) {
        super(context);
    }
}
