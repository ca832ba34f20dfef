/*
 * Declares one method supplying a raw list of custom game types.
 */
package app.pitch;

import java.util.List;

public interface CustomGameTypeProvider {
  List getCustomGameTypes();
}
