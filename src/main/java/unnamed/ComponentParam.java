package unnamed;

/** What the host's component is started with (AppInitializer fills it). */
public class ComponentParam {
    public boolean isOpenMemfitCheck;
    public boolean isDebug;
    public OptionFlags oaid;
}
