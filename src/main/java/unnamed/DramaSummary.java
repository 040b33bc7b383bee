package unnamed;

import java.util.List;

/** One heat type of the drama list: its id, its name and its dramas in showing order. */
public class DramaSummary {
    public int typeId;
    public String typeName;
    public List<DramaItem> dramas;
}
