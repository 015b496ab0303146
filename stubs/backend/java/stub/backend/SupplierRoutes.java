package stub.backend;

/**
 * Stands in for the backend's routes of the supplier list, a supplier's info and the supplier types (catalog/api.md §2.G).
 */
public class SupplierRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
