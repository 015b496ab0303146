package stub.backend;

/**
 * A group of routes of the backend stand-in (one resource of the API). A group
 * registers its handlers with {@link BackendStub#route} / {@link BackendStub#open} and is listed
 * in {@link BackendStub#GROUPS}.
 */
public interface Routes {
    void addTo(BackendStub stub);

    /** Answers one call: the value becomes the envelope's "data" (null gives {}). */
    interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** A handler's answer sent as it is instead of an envelope (file downloads). */
    final class Raw {
        public final byte[] bytes;
        public final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }
}
