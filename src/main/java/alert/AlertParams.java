package alert;

/** The parameters of an {@link AlertBuilder} that callers write directly. */
public class AlertParams {
    public CharSequence message;
}
