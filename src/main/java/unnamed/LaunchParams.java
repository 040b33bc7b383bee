package unnamed;

/**
 * The content page a launch command opens (JsonActivityLauncher parses it from the command's JSON with fastjson, so
 * the field names are the command's keys): the values ContentActivity is started with.
 */
public class LaunchParams {
    public String lIii1i;
    public String li1llI1ll;
    public String illIIl;
    public String l1I1;
}
