package stub.backend;

/**
 * Stands in for the backend's routes of daily and weekly work reports, their recipients, read flags and comments (catalog/api.md §2.D).
 */
public class ReportRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
