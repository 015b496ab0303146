package stub.backend;

/**
 * Stands in for the backend's routes of the revenue, expense and engineering overviews (catalog/api.md §2.J).
 */
public class StatisticsRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
