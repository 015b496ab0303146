package stub.backend;

/**
 * Stands in for the backend's routes of contracts and the finance dictionaries (catalog/api.md §2.G, but the supplier routes).
 */
public class FinanceRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
