package app.library;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.io.ConfigWriter;
import app.io.ContextSource;

import marker.NamedMarker;

import markerimpl.SimpleMarker;

import provider.ServiceDefinitionZ;

public class ComponentContainer implements ServiceDefinitionZ {

  /**
   * Holds a HashSet, a ConcurrentHashMap or a ServiceDefinitionZ, depending on the constructor.
   * getMarker needs kind 2, getMarkers any other kind, and create a backing that is also a
   * ContextSource.
   */
  public final Object backing;

  public static volatile ComponentContainer instance;

   public ComponentContainer(int kind) {
     // Kind 2 backs a concurrent marker map, any other kind a plain set
     if (kind != 2) {
       backing = new HashSet<>();
       return;
     }
     backing = new ConcurrentHashMap<>();
  }


  @Override
  public Object create() {
    Context context = ((ContextSource) backing).getContext();
    return new ConfigWriter(context);
  }

  /**
   * Retrieve an marker associated with the given name, creating and
   * registering it if none exists yet.
   *
   * @param name The name of the requested marker.
   *
   * @return Returns a matching Marker
   */
  public NamedMarker getMarker(String name) {
    if (name == null) {
      throw new IllegalArgumentException("Marker name cannot be null");
    }

    ConcurrentMap<String, NamedMarker> d = (ConcurrentMap<String, NamedMarker>) backing;
    NamedMarker marker = d.get(name);
    if (marker == null) {
      marker = new SimpleMarker(name);
      // If callers race, putIfAbsent keeps the first marker stored under the name. Every caller
      // then gets that same instance, and the losing SimpleMarker is discarded.
      NamedMarker oldMarker = d.putIfAbsent(name, marker);
      if (oldMarker != null) {
        marker = oldMarker;
      }
    }
    return marker;
  }

  /**
   * Return an unmodifiable view of the backing set.
   */
  public Set getMarkers() {
    // Synchronize on the set while wrapping it
    Set set = (Set) backing;
    synchronized (set) {
      return Collections.unmodifiableSet(set);
    }
  }

  public ComponentContainer(ServiceDefinitionZ backing) {
    this.backing = backing;
  }
}
