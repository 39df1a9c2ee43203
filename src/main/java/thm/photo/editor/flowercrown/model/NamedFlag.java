/*
 * Pairs a name with a Boolean flag, both public and mutable.
 */
package thm.photo.editor.flowercrown.model;

public class NamedFlag {
   public String name;
   public Boolean flag;

   public NamedFlag(String name, Boolean flag) {
      this.name = name;
      this.flag = flag;
   }
}
