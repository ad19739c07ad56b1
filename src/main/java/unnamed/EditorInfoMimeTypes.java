/*
 * Sets the content MIME types an input field reports by assigning the array straight to
 * EditorInfo.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoMimeTypes {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
