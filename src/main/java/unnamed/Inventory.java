/*
 * Models an inventory as a tree of plain data classes: the inventory holds primary and secondary
 * bin lists, each bin holds shelves, and each shelf holds measures and labels. Lombok's @Data
 * supplies the accessors, equals and hashCode. Every class writes its own toString from getter
 * values joined with StringDecoder.decode results, so printing an inventory recurses down through
 * bins, shelves and measures via the lists' own toString.
 */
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
    public String toString() { return StringDecoder.decode(new byte[]{}, new byte[]{}) + getPrimaryBins() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSecondaryBins() + StringDecoder.decode(new byte[]{}, new byte[]{}); }
    
    // Inventory Bin Object
    @Data public static final class Bin
    {
        // Bin Properties
        private ArrayList<Shelf> shelves; 
        private String code; 
        private int size; 
        private String label;

        @Override
        public String toString() { return StringDecoder.decode(new byte[]{}, new byte[]{}) + getShelves() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}); }
    }
    
    // Inventory Shelf Object
    @Data public static final class Shelf {
        
        // Shelf Properties
        private int index;
        private int slots;
        private int rows;
        /**
         * Typed as ArrayList, so the generated setter accepts only an ArrayList, unlike labels,
         * which takes any List.
         */
        private ArrayList<Measure> measures; 
        private List<String> labels;
        
        @Override
        public String toString() {
            // Each list field appends its elements' own toString, so an empty list adds "[]" to
            // the result.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlots() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRows() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMeasures() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabels() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    // Inventory Measure Entity
    @Data 
    public static class Measure {
        private int height;
        private int width;
        /**
         * Weight is the only fractional measure here; height, width and depth are whole ints.
         */
        private double weight;
        private int depth;
        
        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getHeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDepth() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
