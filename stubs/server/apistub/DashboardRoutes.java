package apistub;

/** Routes of the API stand-in for one area of the app (see ApiStub). */
public final class DashboardRoutes {
    private final ApiStub stub;

    DashboardRoutes(ApiStub stub) {
        this.stub = stub;
    }
}
