/*
 * Empty package-private class with no fields or methods.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

class Placeholder {
}
