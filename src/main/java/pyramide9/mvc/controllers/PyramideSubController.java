package pyramide9.mvc.controllers;

import pyramide9.objects.Invokable;
import pyramide9.objects.SimpleDice;

/**
 * Abstract base class that represents controllers that do not have a view and only exist to assist
 * the other parts of the MVC scheme.
 */
public abstract class PyramideSubController implements Invokable {
  /**
   * Each sub controller gets its own dice instance.
   */
  public SimpleDice dice = new SimpleDice();
}
