/*
 * Four modes, of which EditorState starts in NONE.
 */
package unnamed;

/** What a drag on the photo editor does. */
public enum EditMode {
    NONE, DOODLE, MOSAIC, CLIP
}
