package unnamed;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

// Inventory
@Data
public class Inventory {
    
    // Constants
    public static final int SIZE_SMALL = 2;
    public static final int SIZE_LARGE = 5;
    
    // Primary Properties
    private ArrayList<Bin> primaryBins;
    private ArrayList<Bin> secondaryBins;

    @Override
    public String toString() { return lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getPrimaryBins() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getSecondaryBins() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}); }
    
    // Inventory Bin Object
    @Data public static final class Bin
    {
        // Bin Properties
        private ArrayList<Shelf> shelves; 
        private String code; 
        private int size; 
        private String label;

        @Override
        public String toString() { return lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getShelves() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getCode() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getSize() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getLabel() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}); }
    }
    
    // Inventory Shelf Object
    @Data public static final class Shelf {
        
        // Shelf Properties
        private int index;
        private int slots;
        private int rows;
        private ArrayList<Measure> measures; 
        private List<String> labels;
        
        @Override
        public String toString() {
            return lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getIndex() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getSlots() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getRows() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getMeasures() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getLabels() + lll11li.li1llI1ll(new byte[]{}, new byte[]{});
        }
    }

    // Inventory Measure Entity
    @Data 
    public static class Measure {
        private int height;
        private int width;
        private double weight;
        private int depth;
        
        @Override
        public String toString() {
            return lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getHeight() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getWidth() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getWeight() + lll11li.li1llI1ll(new byte[]{}, new byte[]{}) + getDepth() + lll11li.li1llI1ll(new byte[]{}, new byte[]{});
        }
    }
}
