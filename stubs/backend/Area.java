// Part of the backend stand-in: the routes of one area of the app. Each area class is listed in
// stubs/META-INF/services/backend.Area and registers its paths with Backend.on at every start.
package backend;

public interface Area {
    void routes(Backend b);
}
