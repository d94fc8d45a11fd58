package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.e5_2;

import java.util.List;
import java.util.Map;

/**
 * Passes every call straight to the wrapped e5_2 with the same arguments and returns its result
 * unchanged. It adds no checks, caching or conversion, so behaviour on null or empty input is
 * whatever the delegate does.
 */
public final class MeasurementDelegate extends MeasurementBase {

  public final e5_2 delegate;

  /**
   * The delegate is fixed at construction and cannot be replaced later.
   */
  public MeasurementDelegate(e5_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final String a() {
    return delegate.a();
  }

  @Override
  public final void b(String name) {
    delegate.b(name);
  }

  @Override
  public final String c() {
    return delegate.c();
  }

  @Override
  public final void d(String origin, String name, Bundle params) {
    delegate.d(origin, name, params);
  }

  @Override
  public final List e(String origin, String name) {
    return delegate.e(origin, name);
  }

  @Override
  public final Map f(String origin, String name, boolean fabricEvents) {
    return delegate.f(origin, name, fabricEvents);
  }

  @Override
  public final void g(String name) {
    delegate.g(name);
  }

  @Override
  public final int h(String name) {
    return delegate.h(name);
  }

  @Override
  public final String i() {
    return delegate.i();
  }

  @Override
  public final void j(Bundle params) {
    delegate.j(params);
  }

  @Override
  public final void k(String origin, String name, Bundle params) {
    delegate.k(origin, name, params);
  }

  @Override
  public final long l() {
    return delegate.l();
  }

  @Override
  public final String m() {
    return delegate.m();
  }
}
