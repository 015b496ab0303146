package stub.backend;

/**
 * Stands in for the backend's routes of the home dashboard, notices, workbench menus (catalog/api.md §2.B) and the organisation / address book (§2.H).
 */
public class HomeRoutes implements Routes {
    @Override
    public void addTo(BackendStub stub) {
    }
}
