package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.lifecycle.LifecycleEndedException;

import g3.a_2;
import g3.f_2;

import pe.g_2;
import pe.z_2;

/**
 * Scope provider that ties streams to the events of an Android {@link Lifecycle}.
 */
public final class b implements g3.b<Lifecycle.Event> {
  /**
   * Default end-event mapping, used by the scopes built without an explicit event or function.
   */
  public static final a_2<Lifecycle.Event> d = b::l;

  public final LifecycleEventsObservable c;
  public final a_2<Lifecycle.Event> b_3;

  public b(Lifecycle lifecycle, a_2<Lifecycle.Event> correspondingEvents) {
    this.c = new LifecycleEventsObservable(lifecycle);
    this.b_3 = correspondingEvents;
  }

  /**
   * Constructs a scope for a given {@link Lifecycle} that ends on the event matching the
   * current one.
   */
  public static b f(Lifecycle lifecycle) {
    return new b(lifecycle, d);
  }

  /**
   * Constructs a scope for a given {@link Lifecycle} that always ends on the given event.
   */
  public static b g(
      Lifecycle lifecycle, Lifecycle.Event lifecycleEvent) {
    // Each call wraps the event in a new b_2, which ignores the event it is asked about.
    return new b(lifecycle, new b_2(lifecycleEvent));
  }

  /**
   * Constructs a scope for a given {@link Lifecycle} whose end event is computed by the given
   * function.
   */
  public static b h(
      Lifecycle lifecycle, a_2<Lifecycle.Event> function) {
    return new b(lifecycle, function);
  }

  /**
   * Constructs a scope for the lifecycle of a given {@link LifecycleOwner} that ends on the
   * event matching the current one.
   */
  public static b i(LifecycleOwner lifecycleOwner) {
    return f(lifecycleOwner.getLifecycle());
  }

  /**
   * Constructs a scope for the lifecycle of a given {@link LifecycleOwner} that always ends on
   * the given event.
   */
  public static b j(
      LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
    return g(lifecycleOwner.getLifecycle(), lifecycleEvent);
  }

  /**
   * Constructs a scope for the lifecycle of a given {@link LifecycleOwner} whose end event is
   * computed by the given function.
   */
  public static b k(
      LifecycleOwner lifecycleOwner, a_2<Lifecycle.Event> function) {
    return h(lifecycleOwner.getLifecycle(), function);
  }

  // Maps a lifecycle event to the event that ends its scope.
  public static Lifecycle.Event l(Lifecycle.Event event) throws OutsideScopeException {
    // Maps a start-side event to its end: ON_CREATE gives ON_DESTROY, ON_START gives ON_STOP,
    // ON_RESUME gives ON_PAUSE, and ON_PAUSE also gives ON_STOP.
    switch (event) {
      case ON_CREATE:
        return Lifecycle.Event.ON_DESTROY;
      case ON_START:
        return Lifecycle.Event.ON_STOP;
      case ON_RESUME:
        return Lifecycle.Event.ON_PAUSE;
      case ON_PAUSE:
        return Lifecycle.Event.ON_STOP;
      // ON_STOP, ON_DESTROY and ON_ANY have no later end event, so asking for a scope after them
      // throws LifecycleEndedException.
      default:
        throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
    }
  }

  @Override public g_2 a() {
    return f_2.e(this);
  }

  @Override public z_2<Lifecycle.Event> b() {
    return c;
  }

  @Override public a_2<Lifecycle.Event> d() {
    return b_3;
  }

  @Override
  public Lifecycle.Event c() {
    c.h8();
    return c.i8();
  }

  // Always answers with the same end event.
  public static class b_2 implements a_2<Lifecycle.Event> {
    public final Lifecycle.Event a;

    public b_2(Lifecycle.Event fixedEvent) {
      this.a = fixedEvent;
    }

    /**
     * Never throws, even though the signature allows OutsideScopeException.
     */
    @Override public Lifecycle.Event apply(Lifecycle.Event event) throws OutsideScopeException {
      return a;
    }
  }
}
