/*
 * Empty package-private class with no fields or methods at all.
 */
package thm.photo.editor.flowercrown.customImageView;

class Placeholder {
}
