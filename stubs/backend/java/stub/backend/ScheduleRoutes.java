package stub.backend;

/**
 * Stands in for the backend's routes of schedules with participants (catalog/api.md §2.C).
 */
public class ScheduleRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
