// Stand-in for the platform: the base of its REST applications, which serve the classes that
// each application's getServices() lists.
package com.lanvebex.platform.restServices;

import jakarta.ws.rs.core.Application;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class ModelerBase extends Application {
  public abstract Class<?>[] getServices();

  @Override
  public Set<Class<?>> getClasses() {
    return new HashSet<Class<?>>(Arrays.asList(getServices()));
  }
}
