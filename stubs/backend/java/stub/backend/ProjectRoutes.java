package stub.backend;

/**
 * Stands in for the backend's routes of engineering projects (catalog/api.md §2.I).
 */
public class ProjectRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
