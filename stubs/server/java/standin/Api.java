// Part of the stand-in for the app's server: one area's endpoints.
package standin;

public interface Api {
    void register(StandInServer server);
}
