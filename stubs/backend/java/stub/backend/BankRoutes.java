package stub.backend;

/**
 * Stands in for the backend's routes of bank cards (catalog/api.md §2.L).
 */
public class BankRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
