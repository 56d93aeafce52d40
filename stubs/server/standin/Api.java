// Stands in for the app's server: one area of its endpoints (accounts, courses, exams, ...).
package standin;

import java.io.IOException;

public interface Api {
    /** Adds this area's paths; called once per start, so an area's own data lives fresh in its instance. */
    void register(Routes routes) throws IOException;
}
