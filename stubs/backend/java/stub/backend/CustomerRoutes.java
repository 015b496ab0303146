package stub.backend;

/**
 * Stands in for the backend's routes of the CRM: customers, claims, visits, payment requests and deals (catalog/api.md §2.K).
 */
public class CustomerRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
