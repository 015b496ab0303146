package stub.backend;

/**
 * Stands in for the backend's routes of attendance: clock sites, clock-ins, go-out clock-ins and statistics (catalog/api.md §2.E).
 */
public class AttendanceRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
