package unnamed;

/** What the host asks the business module's main screen for: a route path, or a whole route url. */
public class RouteRequest {
    private final String routePath;
    private final String routeUrl;

    public RouteRequest(String routePath, String routeUrl) {
        this.routePath = routePath;
        this.routeUrl = routeUrl;
    }

    public String getRoutePath() {
        return routePath;
    }

    public String getRouteUrl() {
        return routeUrl;
    }
}
