/*
 * Holds one public static, non-final URL string that any class can read or reassign.
 */
package thm.photo.editor.flowercrown;

public class DeveloperLinks {
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
}
