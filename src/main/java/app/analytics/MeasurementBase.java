package app.analytics;

import com.google.android.gms.measurement.internal.e5_2;

/**
 * Declares no members, so concrete subclasses must implement every e5_2 method.
 */
public abstract class MeasurementBase implements e5_2 {
}
